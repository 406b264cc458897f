/*
 * Stand-in: part of a small working replacement for the okhttputils library (com.zhy:okhttputils),
 * which is not served here. Written from the app's calls only.
 */
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of the params as a url-encoded form (UTF-8); once a file is added, a multipart form with
 * the params as text parts and each file as a file part.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final List<FileInput> files = new ArrayList<>();

    /**
     * Adds a file part under the form field name, sent with the given file name; the content type
     * is guessed from the file name (application/octet-stream when unknown).
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public Request createRequest() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : files) {
                String filename = input.filename != null ? input.filename : input.file.getName();
                multipart.addFormDataPart(input.name, filename,
                        RequestBody.create(guessMediaType(filename), input.file));
            }
            body = multipart.build();
        }
        return requestBuilder().url(url).post(body).build();
    }

    private static MediaType guessMediaType(String filename) {
        String type = null;
        try {
            type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        } catch (RuntimeException ignored) {
            // an odd file name: fall back to the generic type
        }
        return MediaType.get(type != null ? type : "application/octet-stream");
    }

    private static final class FileInput {
        final String name;
        final String filename;
        final File file;

        FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
