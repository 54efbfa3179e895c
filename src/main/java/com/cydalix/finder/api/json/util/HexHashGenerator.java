/*
 * Hashes a non-null string into 32 lowercase hex characters. A fresh Murmur3Hash per call starts
 * both 64-bit state words at SEED. It folds the chars in, eight at a time, then mixes in the
 * leftover chars and the byte length. It finalises the pair into sixteen little-endian bytes,
 * which generateHash writes out as two hex digits per byte.
 */
package com.cydalix.finder.api.json.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HexHashGenerator implements HashGenerator
{
    public String generateHash(String data)
    {
        if (data == null)
        {
            throw new IllegalArgumentException("Null data.");
        }

        // A new instance per string is required, because hashString leaves its final state in h1
        // and h2 and a second call would start from that state.
        Murmur3Hash m3h = new Murmur3Hash();
        byte[] output = m3h.hashString(data);

        // convert the hash bytes into a hex String
        final char[] hexChars = new char[output.length * 2];
        for (int j = 0, i = 0; j < output.length; j++)
        {
            final int byteVal = output[j] & 0xFF;
            // High nibble first, so byte 0x3c becomes "3c".
            hexChars[i++] = HEX_DIGITS[(byteVal & 0xF0) >>> 4];
            hexChars[i++] = HEX_DIGITS[byteVal & 0x0F];
        }
        return new String(hexChars);
    }


    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Murmur3Hash Hash implementation. Creates a 128-bit hash.
     */
    private final class Murmur3Hash
    {
        private static final long C1 = 0x87c37b91114253d5L;
        private static final long C2 = 0x4cf5ad432745937fL;
        private static final int SEED = 8913032;

        private long h1 = 0;
        private long h2 = 0;

        public Murmur3Hash()
        {
            h1 = SEED;
            h2 = SEED;
        }

        /**
         * Spreads every input bit across the word by alternating xor-shifts and multiplications,
         * so a change of one input bit alters many output bits.
         */
        private long fmix64(long k)
        {
            k ^= k >>> 33;
            k *= 0xff51afd7ed558ccdL;
            k ^= k >>> 33;
            k *= 0xc4ceb9fe1a85ec53L;
            k ^= k >>> 33;
            return k;
        }

        private long mixK1(long k1)
        {
            k1 *= C1;
            k1 = Long.rotateLeft(k1, 31);
            return k1 * C2;
        }

        private long mixK2(long k2)
        {
            k2 *= C2;
            k2 = Long.rotateLeft(k2, 33);
            return k2 * C1;
        }

        /**
         * Returns the 128-bit hash.
         *
         * @param src to be transformed
         * @return sixteen-byte hash
         */
        public final byte[] hashString(final String src)
        {
            long k1, k2;
            // j marks the end of the current eight-char block, and the loop runs while a full
            // block fits.
            int j = 8;
            // the chars are shifted as int values, so shift distances are taken modulo 32
            for (; j <= src.length(); j += 8)
            {
                k1 = src.charAt(j - 8) | src.charAt(j - 7) << 16 | src.charAt(j - 6) << 32 | src.charAt(j - 5) << 48;
                k2 = src.charAt(j - 4) | src.charAt(j - 3) << 16 | src.charAt(j - 2) << 32 | src.charAt(j - 1) << 48;
                bmix64(k1, k2);
            }
            // The loop exits one block past the last full one, so this backs j up to the start of
            // the tail. For 19 chars, passes end at 8 and 16, the loop stops at 24, and j becomes
            // 16, leaving a 3-char tail.
            j -= 8;

            k1 = 0;
            k2 = 0;
            final String tmpStr = src.substring(j);
            // Cases fall through, so a tail of n chars sets every case from n down to 1. Tails of
            // 1 to 4 chars touch only k1, and 5 to 7 also fill k2.
            switch (tmpStr.length())
            {
            case 7:
                k2 ^= tmpStr.charAt(6);
            case 6:
                k2 ^= tmpStr.charAt(5) << 16;
            case 5:
                k2 ^= tmpStr.charAt(4) << 32;
            case 4:
                k1 ^= tmpStr.charAt(3);

            case 3:
                k1 ^= tmpStr.charAt(2) << 16;
            case 2:
                k1 ^= tmpStr.charAt(1) << 32;
            case 1:
                k1 ^= tmpStr.charAt(0) << 48;
            default:
                break;
            }
            h1 ^= mixK1(k1);
            h2 ^= mixK2(k2);
            // The length mixed in is the UTF-16 byte count, so 19 chars give 38.
            return makeHash(src.length() * 2);
        }

        /**
         * h2's update reads the already updated h1, so the two halves must stay in this order.
         */
        private void bmix64(long k1, long k2)
        {
            h1 ^= mixK1(k1);
            h1 = Long.rotateLeft(h1, 27);
            h1 += h2;
            h1 = h1 * 5 + 0x52dce729;

            h2 ^= mixK2(k2);
            h2 = Long.rotateLeft(h2, 31);
            h2 += h1;
            h2 = h2 * 5 + 0x38495ab5;
        }

        private byte[] makeHash(long length)
        {
            h1 ^= length;
            h2 ^= length;

            h1 += h2;
            h2 += h1;

            h1 = fmix64(h1);
            h2 = fmix64(h2);

            h1 += h2;
            h2 += h1;
            // h1 fills bytes 0 to 7 and h2 fills bytes 8 to 15, each with its lowest byte first.
            return ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(h1).putLong(h2).array();
        }
    }

}
