// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.vehicle.model;

/** Intent extra names (and the error key of the result map) of the driving-licence scan. */
public class VehicleOcrKeyDatas {
    /** 1 front page, 2 second page; the same key the plate library's RECOG_TYPE names. */
    public static final String RECOG_TYPE = "recogType";
    /** 0 when the licence was read. */
    public static final String RECOG_CODE = "recogCode";
    /** HashMap<String,String> of the fields read (carNum, vin, ...), or OCR_ERROR. */
    public static final String RECOG_RESULT_HASHMAP = "recogResultHashMap";
    public static final String CROP_PATH = "cropPath";
    public static final String IMAGE_PATH = "imagePath";
    /** Key of the error text in the result map when nothing was read. */
    public static final String OCR_ERROR = "ocrError";
}
