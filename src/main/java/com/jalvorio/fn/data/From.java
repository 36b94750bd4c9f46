package com.jalvorio.fn.data;

/** Makes a B from an A. */
public interface From<A, B> {
    B from(A a);
}
