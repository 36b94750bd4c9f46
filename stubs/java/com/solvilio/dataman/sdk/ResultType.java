// Stand-in for the DataMan SDK's ResultType: the kinds of read result a DataMan sends.
package com.solvilio.dataman.sdk;

public enum ResultType {
    READ_XML
}
