/*
 * Builds a nested SspResponseComp with one PosAd holding one Ad with admin and tracking parts, and
 * encodes it with the nano protobuf runtime. The test checks that the encoded length equals
 * getSerializedSize, then parses the bytes back and compares field by field. Finally it re-encodes
 * the parsed message and expects identical bytes, which also covers fields the test does not
 * assert, such as clickTrackUrls.
 */
package com.tencent.klevin.protocol.sspservice.nano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class SspserviceTest {

    @Test
    public void responseRoundTripsThroughNanoRuntime() throws Exception {
        Sspservice.Ad ad = new Sspservice.Ad();
        ad.adm = new Sspservice.Adm();
        // 1L << 40 does not fit in 32 bits, so the template value survives only if it is encoded
        // and decoded as a 64-bit integer.
        ad.adm.template = 1L << 40;
        ad.adm.appName = "Game";
        ad.adm.deliveryType = 2;
        ad.tracking = new Sspservice.Tracking();
        ad.tracking.impTrackUrls = new String[]{"https://imp/1", "https://imp/2"};
        ad.tracking.clickTrackUrls = new String[]{"https://click"};
        ad.price = 300;
        ad.nurl = "https://win";
        Sspservice.PosAd pos = new Sspservice.PosAd();
        pos.posId = 30001L;
        pos.ad = new Sspservice.Ad[]{ad};
        Sspservice.SspResponseComp sent = new Sspservice.SspResponseComp();
        sent.code = 0;
        sent.requestId = "req-1";
        sent.posAd = new Sspservice.PosAd[]{pos};

        byte[] bytes = MessageNano.toByteArray(sent);
        // The encoded length must equal the size the message computes for itself.
        assertEquals(sent.getSerializedSize(), bytes.length);
        Sspservice.SspResponseComp got = Sspservice.SspResponseComp.parseFrom(bytes);
        assertEquals("req-1", got.requestId);
        Sspservice.Ad gotAd = got.posAd[0].ad[0];
        assertEquals(30001L, got.posAd[0].posId);
        assertEquals(1L << 40, gotAd.adm.template);
        assertEquals("Game", gotAd.adm.appName);
        assertEquals(2, gotAd.adm.deliveryType);
        assertArrayEquals(new String[]{"https://imp/1", "https://imp/2"}, gotAd.tracking.impTrackUrls);
        assertEquals(300, gotAd.price);
        assertEquals("https://win", gotAd.nurl);
        // Identical bytes after a second encoding show that parsing lost or changed nothing.
        assertArrayEquals(bytes, MessageNano.toByteArray(got));
    }
}
