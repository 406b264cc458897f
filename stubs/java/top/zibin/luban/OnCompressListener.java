/*
 * Small working replacement for the Luban image-compression library (not served by the registries
 * reached here), written from the app's calls: the callbacks of one compression.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Called on the main thread before the compression starts. */
    void onStart();

    /** Called on the main thread with the compressed file. */
    void onSuccess(File file);

    /** Called on the main thread when the image can't be read or written. */
    void onError(Throwable e);
}
