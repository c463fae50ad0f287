package bitstream;

import com.google.zxing.oned.rss.DataCharacter;
import scan.ScanResult;

/**
 * Container class for ScanCode/ScanResult pairs.
 */
final class SegmentInfo {

	private final DataCharacter first;
	private final DataCharacter second;
	private final ScanResult format;
	private final boolean flagged;
	
	SegmentInfo(DataCharacter first, DataCharacter second, ScanResult format, boolean flagged) {
        this.first = first;
        this.second = second;
        this.format = format;
        this.flagged = flagged;
    }

	ScanResult getFormat() {
		return format;
	}

	DataCharacter getFirst() {
		return first;
	}

	DataCharacter getSecond() {
		return second;
	}

	boolean isFlagged() {
		return flagged;
	}
	
	/**
	 * @return true if we have only one ScanCode for this segment
	 */
	public boolean isSingle() {
		// A single segment is accepted only as the last one when building the bit stream; its
		// count drops by one code there.
		return second == null;
	}
	
}
