/*
 * Encodes the content with ZXing into a size-by-size bit matrix, using high error correction and a
 * one-module margin. The matrix is copied pixel by pixel into an ARGB bitmap, and a logo can then
 * be scaled into the centre. The two-argument form passes a null logo.
 */
package app.date;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes as square bitmaps, optionally with a logo in the middle (high error correction keeps
 * them readable).
 */
public final class QrCodeUtils {
    private QrCodeUtils() {
    }

    public static Bitmap createQrCode(String content, int size) {
        return createQrCode(content, size, null);
    }

    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Null content is encoded as an empty string. An encoding failure returns null, so
            // callers must handle a null bitmap.
            matrix = new QRCodeWriter().encode(content == null ? "" : content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            // Set modules become black and the rest white. The matrix is read as (x, y) and
            // written row by row.
            for (int x = 0; x < size; x++) pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo square is a fifth of the side and centred. For size 500 it is 100 pixels,
            // drawn from (200,200) to (300,300), and the whole logo bitmap is scaled into that
            // square.
            int logoSize = size / 5;
            int start = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(start, start, start + logoSize, start + logoSize), null);
        }
        return bitmap;
    }
}
