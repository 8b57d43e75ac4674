/*
 * Fetches data from the network and streams it into an output buffer from client.b(). It reads the
 * stream in 16384-byte chunks taken from a byte pool and reports progress as it goes. Calling a
 * registers a read callback with the delegate. handleIntermediateResult reports partial data at
 * most once every 100 ms, and end of stream leads to handleFinalResult. Both paths go through
 * reportEncodedImage. It wraps the bytes in a Payload, records the size, width and height on the
 * session, and passes the payload to sf.b with 0 for partial data or 1 for final data.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class xb5 implements ProducerSource<Payload> {
	public final p05 client;
	public final ql0 bytePool;
	public final AbstractItemDecorator delegate;

	public xb5(p05 client, ql0 bytePool, AbstractItemDecorator delegate) {
		this.client = client;
		this.bytePool = bytePool;
		this.delegate = delegate;
	}

	public static void reportEncodedImage(final a16 encodedImage, int i, final sf1 sf, final SessionState m, final String str) {
		// On success both the reference and the Payload are closed after sf.b returns. On any
		// failure both are released through Payload.J and f51.p, and the error is rethrown.
		final f51 of = f51.y(encodedImage.k(), f51.e);
		Payload payload = null;
		try {
			payload = new Payload(of);
			payload.F(str, "smart_query");
			payload.V();
			m.F(payload.R(), "encoded_size");
			payload.g0();
			m.F(payload.e, "encoded_width");
			payload.g0();
			m.F(payload.f, "encoded_height");
			m.F(str, "smart_query");
			sf.b(i, payload);
		} catch (Throwable th) {
			Payload.J(payload);
			f51.p(of);
			throw th;
		}
		payload.close();
		of.close();
	}

	@Override
	public final void a(final sf1<Payload> sf, final SessionState m) {
		// Logs the start of the NetworkFetchProducer step before the fetch is set up.
		m.t().k(m, "NetworkFetchProducer");
		AbstractItemDecorator fetcher = this.delegate;
		final x03 holder = fetcher.createHolder(sf, m);
		fetcher.bindListener(holder, new Object() {
			public final void a(InputStream stream) throws IOException {
				ac3.a();
				ql0 bytePool = xb5.this.bytePool;
				final q05 output = xb5.this.client.b();
				byte[] byteArray = bytePool.get(16384);
				try {
					for (; ; ) {
						int read = stream.read(byteArray);
						// A negative read means end of stream; a read of 0 loops again without
						// writing anything.
						if (read < 0) {
							xb5.this.delegate.bindItem(holder);
							xb5.this.handleFinalResult(output, holder);
							break;
						} else if (read > 0) {
							output.write(byteArray, 0, read);
							xb5.this.handleIntermediateResult(output, holder);
							// Progress is 1 - e^(-output.c / 50000): about 0.63 when output.c is
							// 50000, rising toward 1 without reaching it.
							holder.a.c(1.0f - (float) Math.exp(-output.c / 50000.0));
						}
					}
				} finally {
					// Runs on success and on exception alike, so the buffer always goes back to
					// the pool and the output is always closed.
					bytePool.release(byteArray);
					output.close();
				}
				ac3.a();
			}
		});
	}

	public final void handleFinalResult(a16 encodedImage, x03 x) {
		int size = encodedImage.size();
		q76 layout = x.b.t();
		SessionState metadata = x.b;
		// The extra data map is built only when layout.j approves this producer; otherwise null is
		// logged.
		HashMap map = !layout.j(metadata, "NetworkFetchProducer") ? null : this.delegate.getDataMap(x, size);
		layout = metadata.t();
		layout.a(metadata, "NetworkFetchProducer", map);
		layout.c(metadata, "NetworkFetchProducer", true);
		metadata.p("network");
		sf1<Payload> producerListener = x.a;
		Uri data = metadata.z().b;
		// getClass is a null check, so a missing URI throws here; a URI with no query passes null
		// on.
		data.getClass();
		xb5.reportEncodedImage(encodedImage, 1, producerListener, metadata, data.getQuery());
	}

	public final void handleIntermediateResult(a16 encodedImage, x03 x) {
		SessionState c = x.b;
		// Returns unless the session has a non-null l().a() and u() is true.
		if (c.l().a() == null || !c.u()) {
			return;
		}
		this.delegate.getClass();
		long uptimeMillis = SystemClock.uptimeMillis();
		long j = uptimeMillis - x.c;
		c.l().a();
		// Throttles reports; with the last report at 1000 ms, a chunk at 1080 is skipped, while
		// one at 1100 is reported and moves x.c to 1100.
		if (j >= 100L) {
			x.c = uptimeMillis;
			c.p("network");
			q76 layout = c.t();
			layout.b(c);
			sf1<Payload> producerListener = x.a;
			c = x.b;
			Uri data2 = c.z().b;
			data2.getClass();
			xb5.reportEncodedImage(encodedImage, 0, producerListener, c, data2.getQuery());
		}
	}
}
