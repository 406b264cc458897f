/*
 * Stand-in for the app's backend (the real server cannot be had), written from the app's calls:
 * a file part of a multipart/form-data request.
 */
package stub.server;

/** One uploaded file (a picture), kept as bytes. */
public final class Upload {
    public final String name;
    public final String fileName;
    public final String contentType;
    public final byte[] bytes;

    public Upload(String name, String fileName, String contentType, byte[] bytes) {
        this.name = name;
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
