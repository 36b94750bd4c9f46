/*
 * A minimal promise. then stores one success handler and one error handler, and resolve or reject
 * calls the matching handler, then passes the same value to every Deferred made by chain,
 * recursively. Nothing is remembered, so handlers set after settling are not called for it, and
 * settling twice calls them twice.
 */
package net.torlania.mobility.jsi;

import java.util.ArrayList;
import java.util.List;

import net.torlania.mobility.util.Handler;

public class Deferred {
    private Handler<Exception> errorHandler;
    private Handler<Object> successHandler;
    private List<Deferred> chain;

    {
        chain = new ArrayList<>();
    }

    public void resolve(Object argument) {
        if(successHandler != null){
            successHandler.handle(argument);
        }

        for (Deferred deferred: chain){
            deferred.resolve(argument);
        }
    }

    public void reject(Exception ex) {
        if(errorHandler != null){
            errorHandler.handle(ex);
        }

        for (Deferred deferred: chain){
            deferred.reject(ex);
        }        
    }

    /**
     * Wraps the text in an Exception so error handlers get the same type as the other overload.
     */
    public void reject(String errorMessage){
        this.reject(new JsExecutionMessageException(errorMessage));
    }
    
    /**
     * Error handlers receive null; chained deferreds are rejected the same way.
     */
    public void reject(){
        if(errorHandler != null){
            errorHandler.handle(null);
        }

        for (Deferred deferred: chain){
            deferred.reject();
        }
    }
    
    /**
     * The child is settled whenever this one is, after this one's own handler.
     */
    public Deferred chain(){
        Deferred deferred = new Deferred();
        this.chain.add(deferred);
        return deferred;
    }

    public void then(Handler<Object> successHandler, Handler<Exception> errorHandler){
        this.successHandler = successHandler;
        this.errorHandler = errorHandler;
    }

    /**
     * Leaves any earlier error handler in place.
     */
    public void then(Handler<Object> successHandler){
        this.successHandler = successHandler;
    }
}
