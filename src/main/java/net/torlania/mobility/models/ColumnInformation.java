/*
 * A named map from column key to ColumnConfig, adding no behaviour.
 */
package net.torlania.mobility.models;

import java.util.HashMap;

public class ColumnInformation extends HashMap<String, ColumnConfig> {
}
