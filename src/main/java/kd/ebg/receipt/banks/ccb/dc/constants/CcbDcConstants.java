/*
 * Names shown for the stored codes of the history-interface choice.
 */
package kd.ebg.receipt.banks.ccb.dc.constants;

public class CcbDcConstants {

    public static final String NWHD01_NAME = "NWHD01+NWHD02+6W0111";
    public static final String NWHD03_NAME = "6WY101+NWHD03+6W0111";
    public static final String NWHD06_NAME = "6WY101+NWHD06+6W0111";
}
