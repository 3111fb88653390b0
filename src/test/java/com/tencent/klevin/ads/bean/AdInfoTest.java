/*
 * Checks AdInfo.cacheAd against the fixture's loopback server. An image creative is downloaded
 * into the local cache byte for byte, a video whose URL returns 404 is requested twice before it
 * fails, and a compression creative whose md5 never matches fails after one download. Each test
 * gets a fresh AdFixture and stops its server afterwards.
 */
package com.tencent.klevin.ads.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.klevin.ads.AdFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdInfoTest {
    private AdFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new AdFixture(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    @Test
    public void cacheAdDownloadsTheCreativeIntoTheAdCache() throws Exception {
        // No file is passed, so ad does not cache; the server's .png fallback supplies the PNG
        // when the test caches it.
        AdInfo ad = fixture.ad(100, "{\"image\":{\"url\":\"BASE/cached.png\"}}", null);
        assertEquals("cached.png", ad.getCreativeFileName());
        assertTrue(AdFixture.cache(ad).get(10, TimeUnit.SECONDS));
        assertTrue(ad.isCached());
        assertArrayEquals(AdFixture.PNG, Files.readAllBytes(new File(ad.getCreativeLocalFile()).toPath()));
    }

    @Test
    public void aCreativeThatCannotBeFetchedIsTriedTwiceThenFails() throws Exception {
        AdInfo ad = fixture.ad(101, "{\"video\":{\"url\":\"BASE/missing.mp4\",\"duration\":5}}", null);
        assertFalse(AdFixture.cache(ad).get(10, TimeUnit.SECONDS));
        assertFalse(ad.isCached());
        // Counting exact path hits shows the 404 was tried exactly twice.
        assertEquals(2, fixture.hits.stream().filter(h -> h.equals("/missing.mp4")).count());
    }

    @Test
    public void aCompressionCreativeWhoseMd5NeverMatchesFailsAfterOneDownload() throws Exception {
        AdInfo ad = fixture.ad(101, "{\"compression\":{\"url\":\"BASE/pack.zip\",\"md5\":\"0\"}}", null);
        assertFalse(AdFixture.cache(ad).get(10, TimeUnit.SECONDS));
        // A single hit shows that an md5 mismatch is not retried, unlike the 404 above.
        assertEquals(1, fixture.hits.stream().filter(h -> h.equals("/pack.zip")).count());
    }
}
