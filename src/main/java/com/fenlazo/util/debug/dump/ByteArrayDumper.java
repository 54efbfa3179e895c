package com.fenlazo.util.debug.dump;

import java.util.IdentityHashMap;

public class ByteArrayDumper implements AdjustableDumpMethod {

    @Override
    public final String dumpAdjusted(Dumper dumper, Object o, DumpFormat format, String fieldName, IdentityHashMap objects) {
        byte a[] = (byte[]) o;
        String result;  
        if (o == null) {
            result = "null";
        } else {
            // Three characters per byte, plus room for the "byte[]" tag and brackets.
            StringBuilder sb = new StringBuilder(3 * a.length + 10);
            sb.append("byte[]");
            sb.append(format.open);
            sb.append(fieldName);
            // wrapped rows continue at the column of the field name,
            // or at 0 if the field name is wider than a row.
            int rowWidth = fieldName.length();
            if (rowWidth > format.maxWidth) {
                rowWidth = 0;
            }
            int c = rowWidth;
            for (byte b : a) {
                // integer conversion gets sign extension we cant use later, and
                // we don't want to talk about negative hex numbers.
                int v = b & 255;
                // Pads to two digits. For example, byte 5 gives "05 " and byte -1 gives 255,
                // printed as "ff ".
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
                sb.append(' ');  
                // Each byte takes three columns: two hex digits and a space.
                c+=3;
                // Wraps once the column passes maxWidth. The default Integer.MAX_VALUE never
                // wraps.
                if (c > format.maxWidth) {
                    if (!"".equals(format.indentUnit)) {
                        sb.append(format.separator);
                        sb.append(fieldName);
                    }
                    c = rowWidth;
                }
            }
            sb.append(format.close);
            result = sb.toString();
        }
        return result;
    }

}
