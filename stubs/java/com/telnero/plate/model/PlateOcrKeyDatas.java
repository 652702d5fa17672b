// Stand-in for the telnero OCR library (com.telnero: VIN, plate and driving-licence scanning), whose native engines are a device library not present here: only the members this app calls.
package com.telnero.plate.model;

/** Intent extra names of the scan screens. */
public class PlateOcrKeyDatas {
    /** Which side of a driving licence to scan (1 front, 2 second page); the same key the licence screen reads. */
    public static final String RECOG_TYPE = "recogType";
}
