/*
 * A lookup filter for filter2.FilterCompiler, which turns it into an SQL condition on the lookup's
 * data (and into a JavaScript function that builds the same condition).
 *
 *   ITEM = item                       ITEM equals the field item (or, with no such field, the
 *                                     column item)
 *   CODE.SUBSTR(1, 3) =% 'A' OR 'B'   the first three characters of CODE begin with A or with B
 *   ZONE *= WAREHOUSE.ZONE            ZONE equals ZONE of the WAREHOUSE lookup record, or is null
 *   BIN = CONST('A1', 'A2')           BIN is A1 or A2
 *
 * Operators: = equals, *= equals or the column is null, =* equals or the value is null,
 * =% begins with, %= ends with. .SUBSTR(start, length) and .SPLIT(separator, index) apply to
 * the column or to a value.
 */
grammar MobilityFilter;

filter
    : filters EOF
    ;

filters
    : primaryColumnExpression test
    ;

test
    : testEquality
    | testEqualityOrRightNull
    | testEqualityOrLeftNull
    | testEndsWith
    | testBeginsWith
    ;

testEquality
    : '=' testAgainst testAgainstOr*
    ;

testEqualityOrRightNull
    : '=*' testAgainst testAgainstOr*
    ;

testEqualityOrLeftNull
    : '*=' testAgainst testAgainstOr*
    ;

// The value comes first and a constant is the last child: the emitters and ConstArrayRewriter
// rely on both.
testAgainst
    : (constant | externalValidationColumnReference | columnOrFieldValueReference) modifyTestAgainst*
    ;

testAgainstOr
    : 'OR' testAgainst
    ;

testEndsWith
    : '%=' testAgainst testAgainstOr*
    ;

testBeginsWith
    : '=%' testAgainst testAgainstOr*
    ;

// An unquoted separator; only its first character is used.
unprotectedWild
    : ~(',' | ')')+
    ;

primaryColumnExpression
    : primaryColumnReference
    | primaryColumnSplit
    | primaryColumnSubstr
    ;

primaryColumnReference
    : COLUMNNAME
    ;

primaryColumnSplit
    : COLUMNNAME '.' 'SPLIT' '(' unprotectedWild ',' NUMBER ')'
    ;

primaryColumnSubstr
    : COLUMNNAME '.' 'SUBSTR' '(' NUMBER ',' NUMBER ')'
    ;

modifyTestAgainst
    : modifyTestAgainstSplit
    | modifyTestAgainstSubstr
    ;

modifyTestAgainstSplit
    : '.' 'SPLIT' '(' unprotectedWild ',' NUMBER ')'
    ;

modifyTestAgainstSubstr
    : '.' 'SUBSTR' '(' NUMBER ',' NUMBER ')'
    ;

// One string, or several that ConstArrayRewriter turns into OR tests.
constant
    : STRING
    | 'CONST' '(' STRING (',' STRING)* ')'
    ;

// lookup.column of a lookup record
externalValidationColumnReference
    : COLUMNNAME '.' COLUMNNAME
    ;

columnOrFieldValueReference
    : COLUMNNAME
    ;

NUMBER : [0-9]+ ;

STRING
    : '\'' ~[']* '\''
    | '"' ~["]* '"'
    ;

COLUMNNAME : [A-Za-z_] [A-Za-z0-9_]* ;

WS : [ \t\r\n]+ -> skip ;

ANY : . ;
