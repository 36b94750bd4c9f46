/*
 * Maps the operator node of a parsed filter to one of five constants.
 */
package net.torlania.mobility.filter;

public enum FilterOperator {
    OP_EQUALS,
    OP_EQUALS_ALLOW_LEFT_NULL,
    OP_EQUALS_ALLOW_RIGHT_NULL,
    OP_BEGINS_WITH,
    OP_ENDS_WITH;

    /**
     * Overloads the built-in valueOf(String). Tokens are checked in a fixed order that differs
     * from the declaration order, and the first non-null token wins. A node with no known token
     * throws IllegalArgumentException.
     */
    public static FilterOperator valueOf(MobilityFilterParser.OperatorContext operatorContext) {
        if (operatorContext.OP_EQUALS() != null) {
            return OP_EQUALS;
        } else if (operatorContext.OP_BEGINS_WITH() != null) {
            return OP_BEGINS_WITH;
        } else if (operatorContext.OP_ENDS_WITH() != null) {
            return OP_ENDS_WITH;
        } else if (operatorContext.OP_EQUALS_ALLOW_LEFT_NULL() != null) {
            return OP_EQUALS_ALLOW_LEFT_NULL;
        } else if (operatorContext.OP_EQUALS_ALLOW_RIGHT_NULL() != null) {
            return OP_EQUALS_ALLOW_RIGHT_NULL;
        } else
            throw new IllegalArgumentException("Unknown operator mapping: " + operatorContext.getText());
    }
}
