/*
 * Routine logic, compiled to JavaScript by javascript.MobilityCompiler.
 *
 *   IF {supply} > 1 AND NOT {item} EXISTS {
 *       {total} := {supply} * 2
 *       MESSAGE('Total: ' + {total})
 *   } ELSE {
 *       GOTO('supply')
 *   }
 *
 * {name} reads a field ({name}.'key' a property of it), {name} := value sets it. Built-in functions
 * take their arguments in parentheses and become calls on the runtime context, e.g.
 * MESSAGE('x') gives context.MESSAGE('x'). Keywords are upper case.
 *
 * The listeners and emitters read the tree through plain rule accessors, and the rewriters build
 * nodes through each context's (ParserRuleContext, int) constructor, so no alternative is
 * labelled. The rule order follows the committed MobilityLogicListener.
 */
grammar MobilityLogic;

// Title and query of a titled SQL call: the title goes to the query configuration with the query.
argumentsStaticTitledSql
    : constantString functionArgumentSeparator constantStringSql
    ;

argumentsDynamicTitledSql
    : constantString functionArgumentSeparator constantStringSql
    ;

// Built only by the rewriters; its text is written into the JavaScript as it is.
rawJavaScriptToken
    :
    ;

program
    : statementGroup EOF
    ;

statement
    : expressionStatement
    | controlFlow
    ;

statementGroup
    : statement*
    ;

// Built only by AsyncRewriter: the statements that run once an async call has finished.
asyncStatementGroup
    : statementGroup
    ;

expressionStatement
    : expression
    ;

controlFlow
    : ifStatement
    ;

// Earlier alternatives bind tighter: * and / before + and -, before the comparisons.
expression
    : expressionGroup
    | KEYWORD_NOT expression
    | OPERATOR_SUB expression
    | expression operatorPriority1 expression
    | expression operatorPriority2 expression
    | expression operator expression
    | expressionKeyword
    | functionCall
    | variable
    | constant
    | hash
    ;

// Not reached from program: numeric operators are parsed by expression itself.
numericOperatorExpression
    : expression (operatorPriority1 | operatorPriority2) expression
    ;

ifStatement
    : KEYWORD_IF ifCondition ifBody ifElse?
    ;

ifCondition
    : (expression | ifConditionGroup) (logicalKeyword (expression | ifConditionGroup))*
    ;

ifConditionGroup
    : '(' (expression | ifConditionGroup) (logicalKeyword (expression | ifConditionGroup))* ')'
    ;

ifElse
    : KEYWORD_ELSE (ifStatement | ifBody)
    ;

ifBody
    : '{' statementGroup '}'
    ;

keyword
    : KEYWORD_CONTAINS
    | KEYWORD_STARTS_WITH
    | KEYWORD_ENDS_WITH
    ;

// {name} CONTAINS 'x' gives context.CONTAINS(context.getValue("name"), 'x').
expressionKeyword
    : (expressionGroup | functionCall | variable | constant) KEYWORD_NOT? keyword expression
    ;

operator
    : OPERATOR_EQ
    | OPERATOR_NE
    | OPERATOR_LE
    | OPERATOR_GE
    | OPERATOR_LT
    | OPERATOR_GT
    ;

operatorPriority1
    : OPERATOR_MUL
    | OPERATOR_DIV
    ;

operatorPriority2
    : OPERATOR_ADD
    | OPERATOR_SUB
    ;

expressionGroup
    : '(' expression ')'
    ;

logicalKeyword
    : KEYWORD_AND
    | KEYWORD_OR
    ;

constant
    : constantNumber
    | constantString
    | constantBoolean
    ;

constantChangeField
    : IDENTIFIER
    ;

constantStringFieldName
    : IDENTIFIER
    ;

constantString
    : STRING
    ;

constantStringNumber
    : constantString
    | constantNumber
    ;

// A query in a string: written into the call and registered as a permitted query.
constantStringSql
    : constantString
    ;

constantNumber
    : NUMBER
    ;

constantBoolean
    : KEYWORD_TRUE
    | KEYWORD_FALSE
    ;

hash
    : '{' (hashEntry (hashEntrySeparator hashEntry)*)? '}'
    ;

hashEntry
    : hashKey ':' expression
    ;

hashKey
    : constantStringNumber
    ;

hashEntrySeparator
    : ','
    ;

// Each built-in starts with its name, which FunctionEmitter reads as the called function.
functionBuiltinSubmitRoutine
    : 'SUBMITROUTINE' '(' functionArguments? ')'
    ;

functionBuiltinSubmit
    : 'SUBMIT' '(' functionArguments? ')'
    ;

functionBuiltinGotoRoutine
    : 'GOTOROUTINE' '(' functionArguments? ')'
    ;

functionBuiltinGoto
    : 'GOTO' '(' functionArguments? ')'
    ;

functionBuiltinBatch
    : 'BATCH' '(' functionArguments? ')'
    ;

functionBuiltinDisable
    : 'DISABLE' '(' functionArguments? ')'
    ;

functionBuiltinEnable
    : 'ENABLE' '(' functionArguments? ')'
    ;

functionBuiltinHide
    : 'HIDE' '(' functionArguments? ')'
    ;

functionBuiltinShow
    : 'SHOW' '(' functionArguments? ')'
    ;

functionBuiltinMessage
    : 'MESSAGE' '(' functionArguments? ')'
    ;

functionBuiltinStayMessage
    : 'STAYMESSAGE' '(' functionArguments? ')'
    ;

functionBuiltinStay
    : 'STAY' '(' functionArguments? ')'
    ;

functionBuiltinReject
    : 'REJECT' '(' functionArguments? ')'
    ;

functionBuiltinConfirm
    : 'CONFIRM' '(' functionArguments? ')'
    ;

functionBuiltinValidateSql
    : 'VALIDATESQL' '(' constantStringSql ')'
    ;

functionBuiltinStaticViewSql
    : 'STATICVIEWSQL' '(' argumentsStaticTitledSql ')'
    ;

functionBuiltinDynamcViewSql
    : 'DYNAMICVIEWSQL' '(' argumentsDynamicTitledSql ')'
    ;

functionBuiltinStaticListSql
    : 'STATICLISTSQL' '(' argumentsStaticTitledSql ')'
    ;

functionBuiltinDynamcListSql
    : 'DYNAMICLISTSQL' '(' argumentsDynamicTitledSql ')'
    ;

functionBuiltinPopulateSql
    : 'POPULATESQL' '(' constantStringSql ')'
    ;

functionBuiltinInStr
    : 'INSTR' '(' functionArguments? ')'
    ;

functionBuiltinSubstr
    : 'SUBSTR' '(' functionArguments? ')'
    ;

functionBuiltinLTrim
    : 'LTRIM' '(' functionArguments? ')'
    ;

functionBuiltinRTrim
    : 'RTRIM' '(' functionArguments? ')'
    ;

functionBuiltinTrim
    : 'TRIM' '(' functionArguments? ')'
    ;

functionBuiltinLPad
    : 'LPAD' '(' functionArguments? ')'
    ;

functionBuiltinRPad
    : 'RPAD' '(' functionArguments? ')'
    ;

functionBuiltinLength
    : 'LENGTH' '(' functionArguments? ')'
    ;

functionBuiltinConcat
    : 'CONCAT' '(' functionArguments? ')'
    ;

functionBuiltinChr
    : 'CHR' '(' functionArguments? ')'
    ;

functionBuiltinEmptyString
    : 'EMPTYSTRING' '(' functionArguments? ')'
    ;

functionBuiltinIsAlpha
    : 'ISALPHA' '(' functionArguments? ')'
    ;

functionBuiltinIsNumeric
    : 'ISNUMERIC' '(' functionArguments? ')'
    ;

functionBuiltinIsMatch
    : 'ISMATCH' '(' functionArguments? ')'
    ;

functionBuiltinToNum
    : 'TONUM' '(' functionArguments? ')'
    ;

functionBuiltinListDef
    : 'LISTDEF' '(' functionArguments? ')'
    ;

// EXISTS({name}); the forms {name} EXISTS and {name} NOT EXISTS are rewritten to it by
// ExistsSyntaxRewriter.
functionBuiltinExists
    : KEYWORD_EXISTS '(' '{' constantStringFieldName '}' ')'
    | '{' constantStringFieldName '}' KEYWORD_NOT? KEYWORD_EXISTS
    ;

functionBuiltinResolve
    : 'RESOLVE' '(' functionArguments? ')'
    ;

functionBuiltinEmit
    : 'EMIT' '(' functionArguments? ')'
    ;

functionBuiltin2DTypeMParse
    : '2DTYPEMPARSE' '(' functionArguments? ')'
    ;

functionBuiltinClear
    : 'CLEAR' '(' functionArguments? ')'
    ;

functionBuiltinPopulateValidationData
    : 'POPULATEVALIDATIONDATA' '(' functionArguments? ')'
    ;

functionBuiltinGetValidationData
    : 'GETVALIDATIONDATA' '(' constantStringSql ')'
    ;

functionBuiltinSetValidationData
    : 'SETVALIDATIONDATA' '(' functionArguments? ')'
    ;

functionBuiltinValidationColumnValue
    : 'VALIDATIONCOLUMNVALUE' '(' functionArguments? ')'
    ;

functionBuiltinNotRequired
    : 'NOTREQUIRED' '(' functionArguments? ')'
    ;

functionBuiltinRequired
    : 'REQUIRED' '(' functionArguments? ')'
    ;

functionBuiltinNext
    : 'NEXT' '(' functionArguments? ')'
    ;

functionBuiltinPrevious
    : 'PREVIOUS' '(' functionArguments? ')'
    ;

functionBuiltinNetwork
    : 'NETWORK' '(' functionArguments? ')'
    ;

functionBuiltInGpsEnabled
    : 'GPSENABLED' '(' functionArguments? ')'
    ;

functionBuiltInPopulateGps
    : 'POPULATEGPS' '(' functionArguments? ')'
    ;

functionBuiltInAddFilter
    : 'ADDFILTER' '(' functionArguments? ')'
    ;

functionBuiltInSetPrompt
    : 'SETPROMPT' '(' functionArguments? ')'
    ;

functionBuiltInSetInfo
    : 'SETINFO' '(' functionArguments? ')'
    ;

functionBuiltInQtyOverride
    : 'QTYOVERRIDE' '(' functionArguments? ')'
    ;

functionBuiltInValidationOverride
    : 'VALIDATIONOVERRIDE' '(' functionArguments? ')'
    ;

functionBuiltinAssignValue
    : 'ASSIGNVALUE' '(' functionArguments? ')'
    ;

functionBuiltinListSort
    : 'LISTSORT' '(' functionArguments? ')'
    ;

functionBuiltinDynamicValidation
    : 'DYNAMICVALIDATION' '(' functionArguments? ')'
    ;

// The field name is written in single quotes and registered as a change field.
functionBuiltinChangeField
    : 'CHANGEFIELD' '(' constantChangeField ')'
    ;

functionCall
    : functionBuiltinSubmitRoutine
    | functionBuiltinSubmit
    | functionBuiltinGotoRoutine
    | functionBuiltinGoto
    | functionBuiltinBatch
    | functionBuiltinDisable
    | functionBuiltinEnable
    | functionBuiltinHide
    | functionBuiltinShow
    | functionBuiltinMessage
    | functionBuiltinStayMessage
    | functionBuiltinStay
    | functionBuiltinReject
    | functionBuiltinConfirm
    | functionBuiltinValidateSql
    | functionBuiltinStaticViewSql
    | functionBuiltinDynamcViewSql
    | functionBuiltinStaticListSql
    | functionBuiltinDynamcListSql
    | functionBuiltinPopulateSql
    | functionBuiltinInStr
    | functionBuiltinSubstr
    | functionBuiltinLTrim
    | functionBuiltinRTrim
    | functionBuiltinTrim
    | functionBuiltinLPad
    | functionBuiltinRPad
    | functionBuiltinLength
    | functionBuiltinConcat
    | functionBuiltinChr
    | functionBuiltinEmptyString
    | functionBuiltinIsAlpha
    | functionBuiltinIsNumeric
    | functionBuiltinIsMatch
    | functionBuiltinToNum
    | functionBuiltinListDef
    | functionBuiltinExists
    | functionBuiltinResolve
    | functionBuiltinEmit
    | functionBuiltin2DTypeMParse
    | functionBuiltinClear
    | functionBuiltinPopulateValidationData
    | functionBuiltinGetValidationData
    | functionBuiltinSetValidationData
    | functionBuiltinValidationColumnValue
    | functionBuiltinNotRequired
    | functionBuiltinRequired
    | functionBuiltinNext
    | functionBuiltinPrevious
    | functionBuiltinNetwork
    | functionBuiltInGpsEnabled
    | functionBuiltInPopulateGps
    | functionBuiltInAddFilter
    | functionBuiltInSetPrompt
    | functionBuiltInSetInfo
    | functionBuiltInQtyOverride
    | functionBuiltInValidationOverride
    | functionBuiltinAssignValue
    | functionBuiltinListSort
    | functionBuiltinDynamicValidation
    | functionBuiltinChangeField
    | functionTransactionIndex
    ;

functionArguments
    : expression (functionArgumentSeparator expression)*
    ;

functionArgumentSeparator
    : ','
    ;

variable
    : variableSet
    | variableGet
    ;

variableGet
    : '{' constantStringFieldName '}' variableGetProperty?
    ;

// VariableRewriter turns {name} := value into the arguments of context.setValue("name", value).
variableSet
    : '{' constantStringFieldName '}' OPERATOR_ASSIGN expression
    ;

functionTransactionIndex
    : 'TRANSACTIONINDEX' '(' functionArguments? ')'
    ;

// .key or .'key'
variableGetProperty
    : '.' (IDENTIFIER | STRING)
    ;

KEYWORD_IF : 'IF' ;
KEYWORD_ELSE : 'ELSE' ;
KEYWORD_NOT : 'NOT' ;
KEYWORD_AND : 'AND' ;
KEYWORD_OR : 'OR' ;
KEYWORD_EXISTS : 'EXISTS' ;
KEYWORD_TRUE : 'TRUE' ;
KEYWORD_FALSE : 'FALSE' ;
KEYWORD_CONTAINS : 'CONTAINS' ;
KEYWORD_STARTS_WITH : 'STARTS' ' '+ 'WITH' ;
KEYWORD_ENDS_WITH : 'ENDS' ' '+ 'WITH' ;

OPERATOR_ASSIGN : ':=' ;
OPERATOR_EQ : '=' ;
OPERATOR_NE : '<>' ;
OPERATOR_LE : '<=' ;
OPERATOR_GE : '>=' ;
OPERATOR_LT : '<' ;
OPERATOR_GT : '>' ;
OPERATOR_ADD : '+' ;
OPERATOR_SUB : '-' ;
OPERATOR_MUL : '*' ;
OPERATOR_DIV : '/' ;

NUMBER : [0-9]+ ('.' [0-9]+)? ;

// 'text' or "text"; a backslash keeps the next character in the string.
STRING
    : '\'' ('\\' . | ~['\\])* '\''
    | '"' ('\\' . | ~["\\])* '"'
    ;

IDENTIFIER : [A-Za-z_] [A-Za-z0-9_]* ;

WS : [ \t\r\n]+ -> skip ;
