/* Stand-in for the scan-result upload helper (app.upload): uploads nothing. Not the vendor's code. */
package app.upload;

public class ResultUploader {

    public void uploadInBackground(String data) {
    }
}
