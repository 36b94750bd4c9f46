// Stand-in for the Zebra EMDK: no barcode device is attached; the settings a scanner would take.
package com.symbol.emdk.barcode;

public class ScannerConfig {
    /**
     * Each enum holds one constant here; the EMDK's offer more choices.
     */
    public enum PickList {
        ENABLED
    }

    public enum LinearSecurityLevel {
        ALL_THRICE
    }

    public enum IlluminationMode {
        ON
    }

    public static class Decoder {
        public boolean enabled;
    }

    /**
     * Eight decoders only; the EMDK's DecoderParams covers more symbologies.
     */
    public static class DecoderParams {
        public final Decoder ean8 = new Decoder();
        public final Decoder ean13 = new Decoder();
        public final Decoder code39 = new Decoder();
        public final Decoder code128 = new Decoder();
        public final Decoder pdf417 = new Decoder();
        public final Decoder qrCode = new Decoder();
        public final Decoder microPDF = new Decoder();
        public final Decoder microQR = new Decoder();
    }

    public static class ImagerSpecific {
        public PickList pickList;
        public LinearSecurityLevel linearSecurityLevel;
    }

    public static class CameraSpecific {
        public IlluminationMode illuminationMode;
    }

    public static class ReaderSpecific {
        public final ImagerSpecific imagerSpecific = new ImagerSpecific();
        public final CameraSpecific cameraSpecific = new CameraSpecific();
    }

    public static class ReaderParams {
        public final ReaderSpecific readerSpecific = new ReaderSpecific();
    }

    public final ReaderParams readerParams = new ReaderParams();
    public final DecoderParams decoderParams = new DecoderParams();
}
