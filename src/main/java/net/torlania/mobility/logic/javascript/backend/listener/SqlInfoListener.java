/*
 * Collects SQL strings into the backend while the parse tree is walked. Plain SQL constants and
 * dynamically titled SQL become permitted statements. Statically titled SQL, change-field calls
 * and validation-data calls become offline statements. Surrounding quotes are removed from string
 * literals before the text is passed on.
 */
package net.torlania.mobility.logic.javascript.backend.listener;

import net.torlania.mobility.logic.MobilityLogicBaseListener;
import net.torlania.mobility.logic.MobilityLogicParser;
import net.torlania.mobility.logic.javascript.backend.MobilityBackend;

public class SqlInfoListener extends MobilityLogicBaseListener {

	private final MobilityBackend mobilityBackend;
	
	public SqlInfoListener(MobilityBackend mobilityBackend) {
		super();
		this.mobilityBackend = mobilityBackend;
	}
	
	@Override
	public void enterConstantStringSql( MobilityLogicParser.ConstantStringSqlContext ctx ) {
	    mobilityBackend.addSqlStatement(stripQuotes(ctx.getText()));
	}
	
	/**
	 * When the first character is a double or single quote, both the first and last characters are
	 * dropped, so 'select 1' yields select 1; any other text is returned unchanged.
	 */
	private String stripQuotes(String txt) {
	    String firstChar = txt.substring(0,1);
	    if (firstChar.equals("\"") || firstChar.equals("'")) {
	        return txt.substring(1, txt.length()-1);
	    } else {
	        return txt;
	    }
	}
	
	@Override
	public void enterArgumentsDynamicTitledSql(MobilityLogicParser.ArgumentsDynamicTitledSqlContext ctx) {
	    mobilityBackend.addSqlStatement(stripQuotes(ctx.constantString().getText()), stripQuotes(ctx.constantStringSql().getText()));
	}
	
	@Override
	public void enterArgumentsStaticTitledSql(MobilityLogicParser.ArgumentsStaticTitledSqlContext ctx) {
	    mobilityBackend.addOfflineSqlStatement(stripQuotes(ctx.constantString().getText()), stripQuotes(ctx.constantStringSql().getText()));
	}
	
    @Override
    public void enterFunctionBuiltinChangeField(MobilityLogicParser.FunctionBuiltinChangeFieldContext ctx) {
        // The change field text is passed as is, with no quote stripping.
        mobilityBackend.addOfflineSqlStatement(ctx.constantChangeField().getText());
    }
    
    @Override
    public void enterFunctionBuiltinGetValidationData(MobilityLogicParser.FunctionBuiltinGetValidationDataContext ctx) {
        // Takes the payload's child at index 2, deletes every double quote in it, and then strips
        // an enclosing pair of single quotes if one remains.
        mobilityBackend.addOfflineSqlStatement(stripQuotes(ctx.getPayload().getChild(2).getText().replace("\"", "")));
    }

}
