/*
 * Checks the generated protobuf classes TapAdResp and TapAdReq. A fully populated response, built
 * with almost every builder setter, is serialized and parsed back. Equality and byte identity of
 * the re-serialized form are asserted, and fields are read through their getters. A hand-written
 * enum value that matches no constant must parse as UNRECOGNIZED and survive re-serialization. A
 * small request makes the same round trip.
 */
package com.tapsdk.tapad.model.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

public class TapAdRespTest {

    private static TapAdResp.AdList answer() {
        // One Image message is reused as the video content, the app icon, a creative image and the
        // placement image.
        TapAdResp.Image icon = TapAdResp.Image.newBuilder().setName("icon.png").setWidth(64).setHeight(48).build();
        TapAdResp.Video video = TapAdResp.Video.newBuilder().setContent(icon).setTitle("v.mp4").setLevel(15)
                .setVideoType(TapAdResp.VideoType.VideoType_Vertical).setVideoSize(1L << 33).build();
        TapAdResp.Action action = TapAdResp.Action.newBuilder().setInteractionType(TapAdResp.InteractionType.InteractionType_appDownload)
                .setLandingUrl("https://land").setDeeplinkUrl("app://x").setTriggerStyle(TapAdResp.TriggerStyle.TriggerStyle_shake)
                .setTriggerDuration(3).setPackageName("com.x").setLandingType(TapAdResp.LandingType.LandingType_web_view)
                .setMiniProgramId("m").setMiniProgramPath("/p").setUniversalLink("https://u").build();
        TapAdResp.AppInfo app = TapAdResp.AppInfo.newBuilder().setDownloadCount(9).setAppName("Game").setPackageName("com.x")
                .setDeveloper("Dev").setAppVersion("1.2").setDescription("d").setPrivacyUrl("https://p").setFunctionUrl("https://f")
                .setIconUrl("https://i").setRating(4.5f).setIcon(icon).setVersionCode(12)
                .addItem(TapAdResp.Tracking.newBuilder().setValue("perm").setCount(2).build()).setChangelog("c")
                .setApkSize(123456).setMd5("md5").setSignature("sig").build();
        TapAdResp.Ad ad = TapAdResp.Ad.newBuilder().setAdId("ad-1").setTimestamp(1700000000000L).setBidType(TapAdReq.BidType.BidType_cpc)
                .addCategories("c1").addSubCategories("s1").addBrands("b1").addClickUrls("https://click").addDeepLinkUrls("https://dl")
                .addCloseUrls("https://close").addDeepLinks("app://d").addHosts("h1").setAppInfo(app)
                .setSizeInfo(TapAdResp.SizeInfo.newBuilder().setLeft(1).setTop(2).setRight(3).setBottom(4))
                .setExtraParams("{}").setAction(action).setSecondaryAction(action.toBuilder().setTriggerDuration(5))
                .setCreative(TapAdResp.Creative.newBuilder().setTitle("t").setSubtitle("st").setDescription("ds")
                        .setMaterialType(TapAdResp.MaterialType.MaterialType_video).addImage(icon).addVideo(video))
                .setCostTime(7).setPriority(8).setDuration(30).setImpressionLimit(2).setClickLimit(6)
                .setPlacement(TapAdResp.Placement.newBuilder().setPlacementId("p1").setImage(icon).setCount(1))
                .setCount(TapAdResp.Count.newBuilder().setCount(4))
                .addAdMetas(TapAdResp.AdMeta.newBuilder().setToken("tok").setCode(200).setFileSize(99)).build();
        // The builder setters and the getters read below pair up as setTitle/getUrlBytes,
        // setSummary/getMessageBytes, setDeeplink/getRequestId and addEvents/getAds.
        return TapAdResp.AdList.newBuilder().setLevel(0).setTitle("https://url").setDeeplink("req-1").setSummary("ok").addEvents(ad).build();
    }

    @Test
    public void answerRoundTripsThroughBytes() throws Exception {
        TapAdResp.AdList sent = answer();
        byte[] bytes = sent.toByteArray();
        // getSerializedSize must equal the number of bytes toByteArray produces.
        assertEquals(sent.getSerializedSize(), bytes.length);
        TapAdResp.AdList got = TapAdResp.AdList.parseFrom(bytes);
        // Parsed messages compare equal, and writing them again gives the same bytes.
        assertEquals(sent, got);
        assertArrayEquals(bytes, got.toByteArray());

        assertEquals("https://url", got.getUrlBytes().toStringUtf8());
        assertEquals("ok", got.getMessageBytes().toStringUtf8());
        assertEquals("req-1", got.getRequestId());
        TapAdResp.Ad ad = got.getAds(0);
        assertEquals(TapAdReq.BidType.BidType_cpc, ad.getBidType());
        assertEquals("Game", ad.getAppInfo().getAppName());
        // The size info set with setTop(2) is read back through getMinHeight.
        assertEquals(2, ad.getSizeInfo().getMinHeight());
        // The secondary action keeps its own duration of 5 while the primary action stays at 3.
        assertEquals(5, ad.getSecondaryAction().getTriggerDuration());
        assertEquals(TapAdResp.InteractionType.InteractionType_appDownload, ad.getAction().getInteractionType());
        assertEquals(TapAdResp.VideoType.VideoType_Vertical, ad.getCreative().getVideo(0).getVideoType());
        assertEquals(6, ad.getClickLimit());
        assertEquals(30, ad.getDuration());
        assertEquals("https://dl", ad.getDeepLinkUrls(0));
        assertEquals("h1", ad.getHosts(0));
        assertEquals(1, ad.getBrandsCount());
        assertEquals(4, ad.getCount().getCount());
        assertEquals("p1", ad.getPlacement().getPlacementId());
        assertEquals(200, ad.getAdMetas(0).getCode());
    }

    @Test
    public void unknownEnumNumberStaysUnrecognizedAndIsKept() throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(buf);
        // Writes field number 4 as an enum with value 9. Field 4 is the one getVideoType reads,
        // and 9 matches no VideoType constant.
        out.writeEnum(4, 9);
        out.flush();
        TapAdResp.Video video = TapAdResp.Video.parseFrom(buf.toByteArray());
        // The unknown number reads back as UNRECOGNIZED, while getVideoTypeValue still returns the
        // raw 9.
        assertEquals(TapAdResp.VideoType.UNRECOGNIZED, video.getVideoType());
        assertEquals(9, video.getVideoTypeValue());
        // Re-serializing keeps the unknown value, so the bytes match what was written.
        assertArrayEquals(buf.toByteArray(), video.toByteArray());
    }

    @Test
    public void requestRoundTripsThroughBytes() throws Exception {
        // OsType.values()[1] is the second declared constant.
        TapAdReq.AdRequest sent = TapAdReq.AdRequest.newBuilder().setRequestId("r1").setAdSlotId("slot")
                .setDevice(TapAdReq.Device.newBuilder().setOsType(TapAdReq.OsType.values()[1]).setAndroidId("aid").setScreenWidth(1080)
                        .addIpAddresses("10.0.0.1"))
                .addBids(TapAdReq.BidInfo.newBuilder().setPrice(5).addBidTypes(TapAdReq.BidType.BidType_cpc).addTags("t"))
                .build();
        TapAdReq.AdRequest got = TapAdReq.AdRequest.parseFrom(sent.toByteArray());
        assertEquals(sent, got);
        assertEquals(TapAdReq.BidType.BidType_cpc, got.getBids(0).getBidTypes(0));
    }
}
