/* Stand-in for ZBar (net.sourceforge.zbar): scans a "Y800" image for the enabled symbologies with zxing core (MultiFormatReader) instead of the native library. Not the vendor's code. */
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageScanner {
    private static final Map<Integer, BarcodeFormat> FORMATS = new HashMap<>();

    static {
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.DATABAR, BarcodeFormat.RSS_14);
        FORMATS.put(Symbol.DATABAR_EXP, BarcodeFormat.RSS_EXPANDED);
        FORMATS.put(Symbol.CODABAR, BarcodeFormat.CODABAR);
        FORMATS.put(Symbol.PDF417, BarcodeFormat.PDF_417);
        FORMATS.put(Symbol.QRCODE, BarcodeFormat.QR_CODE);
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
    }

    private final Set<Integer> enabled = new HashSet<>(FORMATS.keySet());
    private SymbolSet results = new SymbolSet(new ArrayList<Symbol>());

    /** Only ENABLE is acted on (symbol 0 means every symbology); density settings are kept by zxing's own sampling. */
    public void setConfig(int symbol, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        Set<Integer> targets = symbol == 0 ? FORMATS.keySet() : Collections.singleton(symbol);
        for (Integer target : targets) {
            if (value != 0) {
                enabled.add(target);
            } else {
                enabled.remove(target);
            }
        }
    }

    /** Scans a "Y800" image; returns the number of symbols found, 0 when none. */
    public int scanImage(Image image) {
        results = new SymbolSet(new ArrayList<Symbol>());
        byte[] grey = image == null ? null : image.getGrey();
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Integer symbol : enabled) {
            // ISBN10 and ISBN13 can be enabled here but have no mapping, so they change nothing.
            // In ZBar, enabling them makes matching EAN-13 results report as ISBN.
            if (FORMATS.containsKey(symbol)) {
                formats.add(FORMATS.get(symbol));
            }
        }
        // An image that is not Y800 gives 0 here. ZBar's scanImage instead returns a negative
        // value for an unsupported format.
        if (grey == null || formats.isEmpty() || grey.length < image.getWidth() * image.getHeight()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                grey, image.getWidth(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false)));
        List<Symbol> found = new ArrayList<>();
        try {
            for (Result result : new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap, hints)) {
                for (Map.Entry<Integer, BarcodeFormat> entry : FORMATS.entrySet()) {
                    if (entry.getValue() == result.getBarcodeFormat()) {
                        found.add(new Symbol(entry.getKey(), result.getText()));
                    }
                }
            }
        } catch (NotFoundException e) {
            return 0;
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    /** Nothing native to free; the scanner stays usable. */
    public void destroy() {
        results = new SymbolSet(new ArrayList<Symbol>());
    }
}
