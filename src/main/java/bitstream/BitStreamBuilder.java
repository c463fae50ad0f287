/*
 * Packs the data characters of a list of SegmentInfo pairs into one BitArray. Each value takes 12
 * bits, written most significant bit first and back to back.
 */
package bitstream;

import java.util.Vector;

import com.google.zxing.common.BitArray;

final class BitStreamBuilder {
	
	static BitArray build(Vector list) {
		/*
		 * Each segment is a pair of input scanCodes. The last segment can contain
		 * single code, but other ones should have two scanCodes.
		 */
		int totalSegments = (list.size() * 2) - 1;
		// An empty Vector makes lastElement throw. Sizing works as follows: the first element
		// contributes only its second value, each later element contributes two, and a single last
		// element contributes one. Three elements with a single last one give 2*3-1-1 = 4 values,
		// or 48 bits.
		SegmentInfo lastSegmentInfo = (SegmentInfo) list.lastElement();
		if (lastSegmentInfo.getSecond() == null)
			totalSegments--;		
		int totalCodes = totalSegments * 12;
		int currentPosition = 0;
		BitArray bits = new BitArray(totalCodes);
		SegmentInfo segmentInfo = (SegmentInfo) list.elementAt(0);
		// Element 0's first value is never written, and its second value must be non-null.
		int value = segmentInfo.getSecond().getValue();
		int k = 11;
		// Only bits 11 down to 0 are copied, so any higher bits are dropped. For example, the
		// value 5 sets the third-last and last bit of its 12-bit block.
		for (; k >= 0; k--) {
			if ((value & (1 << k)) != 0)
				bits.set(currentPosition);
			currentPosition++;
		}
		for (int i = 1; i < list.size(); i++) {
			segmentInfo = (SegmentInfo)list.elementAt(i);
			value = segmentInfo.getFirst().getValue();
			for (k = 11; k >= 0; k--) {
				if ((value & (1 << k)) != 0)
					bits.set(currentPosition);
				currentPosition++;
			}
			if (segmentInfo.getSecond() != null) {
				value = segmentInfo.getSecond().getValue();
				for (k = 11; k >= 0; k--) {
					if ((value & (1 << k)) != 0)
						bits.set(currentPosition);
					currentPosition++;
				}
			}
		}
		return bits;
	}
}
