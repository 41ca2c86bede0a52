package extractor;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.id3.CommentFrame;
import androidx.media3.extractor.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoHolder {
	
	/**
	 * A pattern for extracting the encoder delay and padding samples from a comment in a COMM frame.
	 */
	public static final Pattern GAPLESS_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
	/**
	 * A value of -1 means unset. Both fields stay -1 until a comment yields a delay or padding
	 * above zero.
	 */
	public int encoderDelay = -1;
	public int encoderPadding = -1;
	
	/**
	 * Sets encoderDelay and encoderPadding if the iTunSMPB comment is present.
	 *
	 * @param comment A comment from a COMM frame associated with an iTunSMPB frame.
	 * @return Whether the encoderDelay and encoderPadding values were set.
	 */
	public boolean setFromComment(String comment) {
		Matcher matcher = GAPLESS_PATTERN.matcher(comment);
		if (matcher.find()) {
			try {
				int ignored = a2.D_2.a;
				// Values above 7FFFFFFF overflow int and throw NumberFormatException. That
				// exception is swallowed below, so the method returns false.
				int encoderDelay = Integer.parseInt(matcher.group(1), 16);
				int encoderPadding = Integer.parseInt(matcher.group(2), 16);
				// For " 00000000 00000210 00000A40" the delay is 0x210 = 528 and the padding is
				// 0xA40 = 2624. If both are zero, the fields are left untouched.
				if (encoderDelay > 0 || encoderPadding > 0) {
					this.encoderDelay = encoderDelay;
					this.encoderPadding = encoderPadding;
					return true;
				}
			} catch (NumberFormatException e) {
				// ignore
			}
		}
		return false;
	}
	
	/**
	 * Sets encoderDelay and encoderPadding from the first iTunSMPB comment or internal frame that
	 * holds them.
	 */
	public void setFromMetadata(Metadata metadata) {
		// Stops at the first frame that sets the values, so later frames cannot overwrite them.
		for (int i = 0; i < metadata.a.length; i++) {
			Metadata.Entry entry = metadata.a[i];
			if (entry instanceof CommentFrame) {
				CommentFrame commentFrame = (CommentFrame) entry;
				if ("iTunSMPB".equals(commentFrame.c) && setFromComment(commentFrame.d)) {
					return;
				}
			} else if (entry instanceof InternalFrame) {
				InternalFrame internalFrame = (InternalFrame) entry;
				if ("com.apple.iTunes".equals(internalFrame.b)
						&& "iTunSMPB".equals(internalFrame.c)
						&& setFromComment(internalFrame.d)) {
					return;
				}
			}
		}
	}
}
