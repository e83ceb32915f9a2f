/* Stand-in for the CloudWalk ID-card OCR SDK (cn.cloudwalk.libproject): the project has no licence for it, so this stand-in refuses every licence and never produces an OCR result. Not the vendor's code. */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.os.Bundle;

public class OcrCameraActivity extends Activity {

    /** Extra of a successful result: the path of the captured card image. Never set here. */
    public static final String FILEPATH_KEY = "filepath";

    /** Result code for a licence that is missing or not valid, as the callers read it. */
    public static final int RESULT_LICENCE_INVALID = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The licence passed in "LICENCE" is refused whatever it holds: no key is accepted.
        setResult(RESULT_LICENCE_INVALID);
        finish();
    }
}
