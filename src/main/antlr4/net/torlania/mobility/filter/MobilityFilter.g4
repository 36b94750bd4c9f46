/*
 * A lookup filter for filter.FilterCompiler: one column of the lookup, an operator and a value.
 *
 *   ITEM = {item}                     the ITEM column equals the field item
 *   CODE.MID(1, 3) =% CONST('A', 'B') the first three characters of CODE begin with A or B
 *   ZONE *= WAREHOUSE.ZONE            ZONE equals the ZONE column of the WAREHOUSE lookup row,
 *                                     or ZONE is null
 *
 * Operators: = equals, *= equals or the column is null, =* equals or the value is null,
 * =% begins with, %= ends with. .MID(start, length) and .FIELD(index, separator) transform a
 * column before it is compared.
 */
grammar MobilityFilter;

filter
    : primaryColumnExpression operator expression EOF
    ;

operator
    : OP_EQUALS
    | OP_EQUALS_ALLOW_LEFT_NULL
    | OP_EQUALS_ALLOW_RIGHT_NULL
    | OP_BEGINS_WITH
    | OP_ENDS_WITH
    ;

expression
    : columnExpression
    | functionBuiltin
    | variableGet
    ;

primaryColumnExpression
    : primaryColumnReference columnTransformer?
    ;

columnExpression
    : columnReference columnTransformer?
    ;

// column, or lookup.column
columnReference
    : COLUMNNAME ('.' COLUMNNAME)?
    ;

primaryColumnReference
    : COLUMNNAME
    ;

columnTransformer
    : columnTransformerMid
    | columnTransformerField
    ;

columnTransformerMid
    : '.' 'MID' '(' constantNumber ',' constantNumber ')'
    ;

columnTransformerField
    : '.' 'FIELD' '(' constantNumber ',' constantChar ')'
    ;

functionBuiltin
    : functionBuiltinConst
    ;

functionBuiltinConst
    : 'CONST' '(' constString (',' constString)* ')'
    ;

variableGet
    : '{' COLUMNNAME '}'
    ;

constString
    : STRING
    ;

constantNumber
    : NUMBER
    ;

// The separator, unquoted, e.g. | in .FIELD(2, |).
constantChar
    : ~(',' | ')')
    ;

OP_EQUALS : '=' ;
OP_EQUALS_ALLOW_LEFT_NULL : '*=' ;
OP_EQUALS_ALLOW_RIGHT_NULL : '=*' ;
OP_BEGINS_WITH : '=%' ;
OP_ENDS_WITH : '%=' ;

NUMBER : [0-9]+ ;

STRING
    : '\'' ~[']* '\''
    | '"' ~["]* '"'
    ;

COLUMNNAME : [A-Za-z_] [A-Za-z0-9_]* ;

WS : [ \t\r\n]+ -> skip ;

ANY : . ;
