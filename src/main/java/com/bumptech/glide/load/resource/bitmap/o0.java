package com.bumptech.glide.load.resource.bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Glide's decoder from an input stream to an SVG document (kind 2, the only kind registered). The
 * requested size, when Glide gives one, becomes the document size.
 */
public final class o0 implements ResourceDecoder<InputStream, SVG> {
    public final int kind;

    public o0(int kind) {
        this.kind = kind;
    }

    /**
     * Every stream is offered to the SVG parser; one that is not SVG fails in decode.
     */
    @Override
    public final boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }

    @Override
    public final Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            if (width != Target.SIZE_ORIGINAL) {
                svg.setDocumentWidth(width);
            }
            if (height != Target.SIZE_ORIGINAL) {
                svg.setDocumentHeight(height);
            }
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }
}
