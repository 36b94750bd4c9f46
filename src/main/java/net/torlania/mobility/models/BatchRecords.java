/*
 * A named list type of BatchRecord entries, adding no behaviour.
 */
package net.torlania.mobility.models;

import java.util.ArrayList;

public class BatchRecords extends ArrayList<BatchRecord> {

}
