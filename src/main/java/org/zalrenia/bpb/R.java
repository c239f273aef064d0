package org.zalrenia.bpb;

public final class R {
	public static final class attr {
		public static final int shape = 0x7f0100bd;
		public static final int singleSrcSize = 0x7f0100bb;
		public static final int speed = 0x7f0100bc;
		public static final int src = 0x7f0100be;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f0200d0;
	}
	public static final class id {
		public static final int circle = 0x7f0f0039;
		public static final int heart = 0x7f0f003a;
		public static final int original = 0x7f0f003b;
		public static final int pentagon = 0x7f0f003c;
		public static final int rhombus = 0x7f0f003d;
	}
	public static final class styleable {
		/**
		 * Attributes that can be used with a BounceProgressBar.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #BounceProgressBar_shape org.zalrenia.bpb:shape}</code></td><td></td></tr>
		 * <tr><td><code>{@link #BounceProgressBar_singleSrcSize org.zalrenia.bpb:singleSrcSize}</code></td><td></td></tr>
		 * <tr><td><code>{@link #BounceProgressBar_speed org.zalrenia.bpb:speed}</code></td><td></td></tr>
		 * <tr><td><code>{@link #BounceProgressBar_src org.zalrenia.bpb:src}</code></td><td></td></tr>
		 * </table>
		 * @see #BounceProgressBar_shape
		 * @see #BounceProgressBar_singleSrcSize
		 * @see #BounceProgressBar_speed
		 * @see #BounceProgressBar_src
		 */
		public static final int[] BounceProgressBar = {
			0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be
		};
		/**
		 * <p>This symbol is the offset where the {@link org.zalrenia.bpb.R.attr#shape}
		 * attribute's value can be found in the {@link #BounceProgressBar} array.
		 * @attr name org.zalrenia.bpb:shape
		 */
		public static final int BounceProgressBar_shape = 2;
		/**
		 * <p>This symbol is the offset where the {@link org.zalrenia.bpb.R.attr#singleSrcSize}
		 * attribute's value can be found in the {@link #BounceProgressBar} array.
		 * @attr name org.zalrenia.bpb:singleSrcSize
		 */
		public static final int BounceProgressBar_singleSrcSize = 0;
		/**
		 * <p>This symbol is the offset where the {@link org.zalrenia.bpb.R.attr#speed}
		 * attribute's value can be found in the {@link #BounceProgressBar} array.
		 * @attr name org.zalrenia.bpb:speed
		 */
		public static final int BounceProgressBar_speed = 1;
		/**
		 * <p>This symbol is the offset where the {@link org.zalrenia.bpb.R.attr#src}
		 * attribute's value can be found in the {@link #BounceProgressBar} array.
		 * @attr name org.zalrenia.bpb:src
		 */
		public static final int BounceProgressBar_src = 3;
	}
}
