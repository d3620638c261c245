/*
 * Declares a playback buffer that can be paused, flushed, cleared, configured with a host view,
 * queue, render time and stats, and released, and that accepts Sprite listeners. BufferStats is a
 * mutable record of per-type counts, byte totals, times and a queue of Sprites that configure
 * receives together with the other inputs.
 */
package w1;

import s1.Format;
import s1.Formatter;
import s1.HostView;
import s1.Queue;
import s1.Sprite;

import t1.ArrayQueue;

public interface PlaybackBuffer {
	/**
	 * Callback type registered through addListener; it receives one Sprite per call.
	 */
	interface BufferListener {
		void accept(Sprite sprite);
	}

	void setPaused(boolean status);

	void flush();

	void addListener(BufferListener listener);

	void clear();

	void setFormat(Format format);

	void configure(HostView parent, Queue queue, long renderTime, BufferStats bufferStats);

	void release();

	/**
	 * Plain mutable record: all fields are public, and only the queue clear in reset takes a lock.
	 */
	public static class BufferStats {
		public boolean seekPending;
		public boolean eos;
		public boolean closed;

		public int dataCount;
		public int subtitleCount;
		public int audioCount;
		public int videoCount;
		public int textCount;
		public int totalCount;
		public int queuedCount;
		public int decodedCount;
		public int previousTotal;

		public long lastTime;
		public long minTime;
		public long maxTime;
		public long startTime;

		public long bytesIn;
		public long bytesOut;

		public Sprite lastFormat;

		public Formatter defaultFormatter = new Formatter();
		public Queue queue = new ArrayQueue(4);

		// 按类型代码累加对应计数器，未知类型返回 0
		public int addCount(int type, int count) {
			// Example: with videoCount 2, addCount(6, 3) sets it to 5 and returns 5; types 2 and 3
			// fall through and return 0 without counting. totalCount is not touched here; addTotal
			// updates it separately.
			switch (type) {
				case 1:
					return audioCount += count;
				case 6:
					return videoCount += count;
				case 5:
					return textCount += count;
				case 4:
					return subtitleCount += count;
				case 7:
					return dataCount += count;
			}
			return 0;
		}

		public int addTotal(int count) {
			return totalCount += count;
		}

		public void enqueue(Sprite sprite) {
			// Once closed is set, offered sprites are dropped without notice.
			if (!closed) {
				queue.offer(sprite);
			}
		}

		public void reset() {
			// The old total is kept before zeroing; minTime, maxTime, eos, closed, queuedCount,
			// decodedCount and lastFormat stay unchanged.
			previousTotal = totalCount;
			totalCount = dataCount = subtitleCount = textCount = videoCount = audioCount = 0;

			startTime =  bytesOut = bytesIn = 0;
			lastTime = 0;

			seekPending = false;
			synchronized (this) {
				queue.clear();
			}
		}

		public void copyFrom(BufferStats another) {
			// A null source leaves every field as it is.
			if (another == null) return;

			// Copies counters, byte totals, times and the seekPending flag, but not eos, closed,
			// queuedCount, decodedCount, lastFormat, the formatter or the queue.
			previousTotal = another.previousTotal;
			audioCount = another.audioCount;
			videoCount = another.videoCount;
			textCount = another.textCount;
			subtitleCount = another.subtitleCount;
			dataCount = another.dataCount;
			totalCount = another.totalCount;
			bytesIn = another.bytesIn;
			bytesOut = another.bytesOut;
			startTime = another.startTime;
			seekPending = another.seekPending;
			lastTime = another.lastTime;
			minTime = another.minTime;
			maxTime = another.maxTime;
		}
	}
}
