/* Stand-in for Luban (top.zibin.luban): callbacks of one compression. Not the vendor's code. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
