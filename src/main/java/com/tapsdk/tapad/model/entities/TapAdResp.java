package com.tapsdk.tapad.model.entities;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the response message classes and their read interfaces; it has no state of its own.
 */
public final class TapAdResp {

    public enum LandingType implements Internal.EnumLite {
        LandingType_default(0),
        LandingType_web_view(1),
        LandingType_web_view_302(2),
        /**
         * UNRECOGNIZED stands for wire numbers not listed here. getNumber returns -1 for it, and
         * forNumber never returns it.
         */
        UNRECOGNIZED(-1),;

        public static final int LandingType_default_VALUE = 0;
        public static final int LandingType_web_view_VALUE = 1;
        public static final int LandingType_web_view_302_VALUE = 2;

        private LandingType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Behaves the same as forNumber, including returning null for unlisted numbers.
         */
        @Deprecated
        public static LandingType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Unlisted numbers, -1 included, give null, so callers must handle null.
         */
        public static LandingType forNumber(int value) {
            switch (value) {
                case 0:
                    return LandingType_default;
                case 1:
                    return LandingType_web_view;
                case 2:
                    return LandingType_web_view_302;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<LandingType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * The runtime uses this map to resolve enum numbers. It gives null for the same inputs as
         * forNumber.
         */
        private static final Internal.EnumLiteMap<LandingType> internalValueMap = new Internal.EnumLiteMap<LandingType>() {
            public LandingType findValueByNumber(int value) {
                return LandingType.forNumber(value);
            }
        };

    }

    public enum TriggerStyle implements Internal.EnumLite {
        TriggerStyle_default(0),
        TriggerStyle_shake(1),
        TriggerStyle_hot_area(2),
        TriggerStyle_hot_area_and_shake(3),
        UNRECOGNIZED(-1),;

        public static final int TriggerStyle_default_VALUE = 0;
        public static final int TriggerStyle_shake_VALUE = 1;
        public static final int TriggerStyle_hot_area_VALUE = 2;
        public static final int TriggerStyle_hot_area_and_shake_VALUE = 3;

        private TriggerStyle(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static TriggerStyle valueOf(int value) {
            return forNumber(value);
        }

        public static TriggerStyle forNumber(int value) {
            switch (value) {
                case 0:
                    return TriggerStyle_default;
                case 1:
                    return TriggerStyle_shake;
                case 2:
                    return TriggerStyle_hot_area;
                case 3:
                    return TriggerStyle_hot_area_and_shake;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<TriggerStyle> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<TriggerStyle> internalValueMap = new Internal.EnumLiteMap<TriggerStyle>() {
            public TriggerStyle findValueByNumber(int value) {
                return TriggerStyle.forNumber(value);
            }
        };

    }

    public enum MaterialType implements Internal.EnumLite {
        MaterialType_unknown(0),
        MaterialType_image(1),
        MaterialType_video(2),
        MaterialType_icon(3),
        /**
         * Number 4 is not assigned, so forNumber(4) returns null.
         */
        MaterialType_multiImage(5),
        UNRECOGNIZED(-1),;

        public static final int MaterialType_unknown_VALUE = 0;
        public static final int MaterialType_image_VALUE = 1;
        public static final int MaterialType_video_VALUE = 2;
        public static final int MaterialType_icon_VALUE = 3;
        public static final int MaterialType_multiImage_VALUE = 5;

        private MaterialType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static MaterialType valueOf(int value) {
            return forNumber(value);
        }

        public static MaterialType forNumber(int value) {
            switch (value) {
                case 0:
                    return MaterialType_unknown;
                case 1:
                    return MaterialType_image;
                case 2:
                    return MaterialType_video;
                case 3:
                    return MaterialType_icon;
                case 5:
                    return MaterialType_multiImage;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<MaterialType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<MaterialType> internalValueMap = new Internal.EnumLiteMap<MaterialType>() {
            public MaterialType findValueByNumber(int value) {
                return MaterialType.forNumber(value);
            }
        };

    }

    public enum InteractionType implements Internal.EnumLite {
        InteractionType_unknown(0),
        InteractionType_appDownload(1),
        InteractionType_deeplink(2),
        InteractionType_landing_url(3),
        InteractionType_mini_program(4),
        UNRECOGNIZED(-1),;

        public static final int InteractionType_unknown_VALUE = 0;
        public static final int InteractionType_appDownload_VALUE = 1;
        public static final int InteractionType_deeplink_VALUE = 2;
        public static final int InteractionType_landing_url_VALUE = 3;
        public static final int InteractionType_mini_program_VALUE = 4;

        private InteractionType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static InteractionType valueOf(int value) {
            return forNumber(value);
        }

        public static InteractionType forNumber(int value) {
            switch (value) {
                case 0:
                    return InteractionType_unknown;
                case 1:
                    return InteractionType_appDownload;
                case 2:
                    return InteractionType_deeplink;
                case 3:
                    return InteractionType_landing_url;
                case 4:
                    return InteractionType_mini_program;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<InteractionType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<InteractionType> internalValueMap = new Internal.EnumLiteMap<InteractionType>() {
            public InteractionType findValueByNumber(int value) {
                return InteractionType.forNumber(value);
            }
        };

    }

    public enum VideoType implements Internal.EnumLite {
        VideoType_unknown(0),
        VideoType_horizontal(1),
        VideoType_Vertical(2),
        UNRECOGNIZED(-1),;

        public static final int VideoType_unknown_VALUE = 0;
        public static final int VideoType_horizontal_VALUE = 1;
        public static final int VideoType_Vertical_VALUE = 2;

        private VideoType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static VideoType valueOf(int value) {
            return forNumber(value);
        }

        public static VideoType forNumber(int value) {
            switch (value) {
                case 0:
                    return VideoType_unknown;
                case 1:
                    return VideoType_horizontal;
                case 2:
                    return VideoType_Vertical;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<VideoType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<VideoType> internalValueMap = new Internal.EnumLiteMap<VideoType>() {
            public VideoType findValueByNumber(int value) {
                return VideoType.forNumber(value);
            }
        };

    }

    /**
     * Message with three fields: a string (1) and two int32 values (2 and 3). Accessors come from
     * ImageOrBuilder; the field numbers fix the wire layout.
     */
    public static final class Image extends
            GeneratedMessageLite<Image, Image.Builder> implements
            ImageOrBuilder {
        private static final Image DEFAULT_INSTANCE = new Image();
        private static volatile Parser<Image> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Image() {
            name_ = "";
        }
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;

        @Override
        public String getImageUrl() {
            return name_;
        }

        @Override
        public ByteString
        getImageUrlBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        private void setName(
                String value) {
            Objects.requireNonNull(value);
            name_ = value;
        }

        private void clearName() {

            name_ = getDefaultInstance().getImageUrl();
        }

        private void setNameBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();

        }

        public static final int WIDTH_FIELD_NUMBER = 2;
        private int width_;

        @Override
        public int getImageWidth() {
            return width_;
        }

        private void setWidth(int value) {

            width_ = value;
        }

        private void clearWidth() {

            width_ = 0;
        }

        public static final int HEIGHT_FIELD_NUMBER = 3;
        private int height_;

        @Override
        public int getImageHeight() {
            return height_;
        }

        private void setHeight(int value) {

            height_ = value;
        }

        private void clearHeight() {

            height_ = 0;
        }

        // Dispatches the generic operations of the lite runtime for this message.
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Image();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Image other = (Image) arg1;
                    name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                    width_ = visitor.visitInt(width_ != 0, width_, other.width_ != 0, other.width_);
                    height_ = visitor.visitInt(height_ != 0, height_, other.height_ != 0, other.height_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                // Tag 10 is field 1, length-delimited (string). Tag 16 is field 2
                                // as a varint (2 << 3), and tag 24 is field 3 as a varint.
                                if (tag == 10) {
                                    name_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 16) {
                                    width_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 24) {
                                    height_ = input.readInt32();
                                    continue;
                                }
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Image> parser = PARSER;
                    if (parser == null) {
                        synchronized (Image.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Image>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!name_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getImageUrl());
            }
            // For example, width_ 300 is a two-byte varint, so field 2 adds 3 bytes with its tag.
            // A width of 0 is omitted.
            if (width_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, width_);
            }
            if (height_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, height_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Same fields and conditions as getSerializedSize, in ascending field order.
            if (!name_.isEmpty()) {
                output.writeString(1, getImageUrl());
            }
            if (width_ != 0) {
                output.writeInt32(2, width_);
            }
            if (height_ != 0) {
                output.writeInt32(3, height_);
            }
        }

        public static Image getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Image prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Image> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Image parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Image parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Image parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Image parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Image parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Image parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Image parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Image parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Image parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Image parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        TapAdResp.Image, Builder> implements
                TapAdResp.ImageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getImageUrl() {
                return instance.getImageUrl();
            }

            @Override
            public ByteString
            getImageUrlBytes() {
                return instance.getImageUrlBytes();
            }

            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            @Override
            public int getImageWidth() {
                return instance.getImageWidth();
            }

            public Builder setWidth(int value) {
                copyOnWrite();
                instance.setWidth(value);
                return this;
            }

            public Builder clearWidth() {
                copyOnWrite();
                instance.clearWidth();
                return this;
            }

            @Override
            public int getImageHeight() {
                return instance.getImageHeight();
            }

            public Builder setHeight(int value) {
                copyOnWrite();
                instance.setHeight(value);
                return this;
            }

            public Builder clearHeight() {
                copyOnWrite();
                instance.clearHeight();
                return this;
            }

        }

    }

    /**
     * Read view implemented by both Image and its Builder.
     */
    public interface ImageOrBuilder extends
            MessageLiteOrBuilder {

        String getImageUrl();

        ByteString
        getImageUrlBytes();

        int getImageWidth();

        int getImageHeight();
    }

    /**
     * Message with five fields: a Image (1), a string (2), an int32 (3), a VideoType enum (4)
     * and an int64 (5). Accessors come from VideoOrBuilder; the field numbers, not the accessor
     * names, fix the wire layout.
     */
    public static final class Video extends
            GeneratedMessageLite<Video, Video.Builder> implements
            VideoOrBuilder {
        private static final Video DEFAULT_INSTANCE = new Video();
        private static volatile Parser<Video> PARSER;

        static {
            // The shared default instance is frozen at class load. Every builder starts from it,
            // and the clear methods read defaults from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Video() {
            title_ = "";
        }
        public static final int CONTENT_FIELD_NUMBER = 1;
        private TapAdResp.Image content_;

        @Override
        public boolean hasCover() {
            // Tells an unset cover apart from an empty one. getCover never returns null; it falls
            // back to the default Image.
            return content_ != null;
        }

        @Override
        public TapAdResp.Image getCover() {
            return content_ == null ? TapAdResp.Image.getDefaultInstance() : content_;
        }

        private void setContent(TapAdResp.Image value) {
            Objects.requireNonNull(value);
            content_ = value;
        }

        private void setContent(
                TapAdResp.Image.Builder builderForValue) {
            // builderForValue is built at this moment. Later changes to that builder do not reach
            // this message.
            content_ = builderForValue.build();
        }

        private void mergeContent(TapAdResp.Image value) {
            // When content_ is null or the shared default there is nothing to merge into, so value
            // is taken as it is. Otherwise the fields set in value override and the rest are kept.
            if (content_ != null &&
                    content_ != TapAdResp.Image.getDefaultInstance()) {
                content_ =
                        TapAdResp.Image.newBuilder(content_).mergeFrom(value).buildPartial();
            } else {
                content_ = value;
            }
        }

        private void clearContent() {  content_ = null;
        }

        public static final int TITLE_FIELD_NUMBER = 2;
        private String title_;

        @Override
        public String getVideoUrl() {
            return title_;
        }

        @Override
        public ByteString
        getVideoUrlBytes() {
            // Encodes afresh on every call; nothing is cached.
            return ByteString.copyFromUtf8(title_);
        }

        private void setTitle(
                String value) {
            Objects.requireNonNull(value);
            title_ = value;
        }

        private void clearTitle() {

            // The default instance's title_ is "" from the constructor. Clearing therefore gives
            // an empty string, which is then left out of the output.
            title_ = getDefaultInstance().getVideoUrl();
        }

        private void setTitleBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 before they are stored as a String.
            checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();

        }

        public static final int LEVEL_FIELD_NUMBER = 3;
        private int level_;

        @Override
        public int getDuration() {
            return level_;
        }

        private void setLevel(int value) {

            level_ = value;
        }

        private void clearLevel() {

            level_ = 0;
        }

        public static final int TYPE_FIELD_NUMBER = 4;
        private int type_;

        @Override
        public int getVideoTypeValue() {
            return type_;
        }

        private void setVideoTypeValue(int value) {
            type_ = value;
        }

        @Override
        public TapAdResp.VideoType getVideoType() {
            // forNumber yields null for a number with no constant, and UNRECOGNIZED is returned
            // then. getVideoTypeValue still gives the raw number.
            TapAdResp.VideoType result = TapAdResp.VideoType.forNumber(type_);
            return result == null ? TapAdResp.VideoType.UNRECOGNIZED : result;
        }

        private void setVideoType(TapAdResp.VideoType value) {
            Objects.requireNonNull(value);
            type_ = value.getNumber();
        }

        private void clearVideoType() {

            type_ = 0;
        }

        public static final int DURATION_FIELD_NUMBER = 5;
        private long duration_;

        @Override
        public long getVideoSize() {
            return duration_;
        }

        private void setVideoSize(long value) {

            duration_ = value;
        }

        private void clearVideoSize() {

            duration_ = 0L;
        }

        // Dispatches the generic operations of the lite runtime for this message.
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Video();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Video other = (Video) arg1;
                    content_ = visitor.visitMessage(content_, other.content_);
                    // Visitor-based merge over all five fields. Each flag says whether that side
                    // holds a non-default value.
                    title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                    level_ = visitor.visitInt(level_ != 0, level_, other.level_ != 0, other.level_);
                    type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
                    duration_ = visitor.visitLong(duration_ != 0L, duration_, other.duration_ != 0L, other.duration_);
                    GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            // readTag returns 0 at end of input, which ends the loop.
                            if (tag != 0) {
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a
                                // length-delimited embedded message. If the field appears more
                                // than once in the stream, the later copy is merged into the
                                // earlier one instead of replacing it, as the wire format
                                // requires.
                                if (tag == 10) {
                                    TapAdResp.Image.Builder subBuilder = null;
                                    if (content_ != null) {
                                        subBuilder = content_.toBuilder();
                                    }
                                    content_ = input.readMessage(TapAdResp.Image.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(content_);
                                        content_ = subBuilder.buildPartial();
                                    }
                                    continue;
                                }
                                // Tag 18 is field 2, length-delimited (2 << 3 | 2). Bytes that are
                                // not valid UTF-8 fail the parse.
                                if (tag == 18) {
                                    title_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                // Tag 24 is field 3 as a varint (3 << 3 | 0). Tag 32 is field 4
                                // and tag 40 is field 5, both varints.
                                if (tag == 24) {
                                    level_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 32) {
                                    // The raw enum number is kept even when VideoType has no
                                    // constant for it, so it survives a re-serialize unchanged.
                                    type_ = input.readEnum();
                                    continue;
                                }
                                if (tag == 40) {
                                    duration_ = input.readInt64();
                                    continue;
                                }
                                // Unrecognised fields are skipped and not kept, so writing this
                                // message again does not reproduce them. skipField returns false
                                // on an end-group tag, which ends the loop like tag 0.
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            // After the loop, control falls into GET_DEFAULT_INSTANCE. The parsed
                            // values are held in this instance, not in the returned object.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Checked exceptions are wrapped because dynamicMethod declares none.
                            // The partly filled message travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser. The lock ensures only one parser is
                    // created.
                    com.google.protobuf.Parser<Video> parser = PARSER;
                    if (parser == null) {
                        synchronized (Video.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Video>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }
        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed. The cached value holds because fields change only
            // through the private setters, which the Builder calls on its own copy.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (content_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(1, getCover());
            }
            // For example, a five-character ASCII string in field 2 adds 1 tag byte + 1 length
            // byte + 5 = 7 bytes. An empty string adds nothing.
            if (!title_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(2, getVideoUrl());
            }
            // Zero values are not written, and a reader gets the same zero back. A negative value
            // costs 10 bytes as a sign-extended varint, so -1 in field 3 takes 1 tag byte + 10 =
            // 11 bytes.
            if (level_ != 0) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, level_);
            }
            // A value equal to VideoType_unknown's number is treated as unset and left out, like
            // the other defaults.
            if (type_ != TapAdResp.VideoType.VideoType_unknown
                    .getNumber()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeEnumSize(4, type_);
            }
            if (duration_ != 0L) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(5, duration_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // writeTo must emit exactly the fields getSerializedSize counts, under the same
            // conditions. Otherwise the length prefix of an enclosing message will not match its
            // body.
            if (content_ != null) {
                output.writeMessage(1, getCover());
            }
            if (!title_.isEmpty()) {
                output.writeString(2, getVideoUrl());
            }
            if (level_ != 0) {
                output.writeInt32(3, level_);
            }
            if (type_ != TapAdResp.VideoType.VideoType_unknown
                    .getNumber()) {
                output.writeEnum(4, type_);
            }
            if (duration_ != 0L) {
                output.writeInt64(5, duration_);
            }
        }

        public static Video getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the single lazily created parser, shared across threads.
         */
        public static Parser<Video> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Video parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Video parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static Video parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Video parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Video parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Video parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Video parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static Video parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Expects a varint length prefix before the message bytes, the form written by
         * writeDelimitedTo.
         */
        public static Video parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Video parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Builders start from the default instance. newBuilder(prototype) then merges the
            // prototype's set fields into that copy.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(Video prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Video, Builder> implements
                VideoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasCover() {
                return instance.hasCover();
            }

            @Override
            public TapAdResp.Image getCover() {
                return instance.getCover();
            }

            public Builder setContent(TapAdResp.Image value) {
                // copyOnWrite copies the instance before the change if it was already built.
                // Messages returned earlier therefore stay unchanged.
                copyOnWrite();
                instance.setContent(value);
                return this;
            }

            public Builder setContent(
                    TapAdResp.Image.Builder builderForValue) {
                copyOnWrite();
                instance.setContent(builderForValue);
                return this;
            }

            public Builder mergeContent(TapAdResp.Image value) {
                copyOnWrite();
                instance.mergeContent(value);
                return this;
            }

            public Builder clearContent() {  copyOnWrite();
                instance.clearContent();
                return this;
            }

            @Override
            public String getVideoUrl() {
                return instance.getVideoUrl();
            }

            @Override
            public ByteString
            getVideoUrlBytes() {
                return instance.getVideoUrlBytes();
            }

            public Builder setTitle(
                    String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }

            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            @Override
            public int getDuration() {
                return instance.getDuration();
            }

            public Builder setLevel(int value) {
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }

            public Builder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }

            @Override
            public int getVideoTypeValue() {
                return instance.getVideoTypeValue();
            }

            public Builder setVideoTypeValue(int value) {
                copyOnWrite();
                instance.setVideoTypeValue(value);
                return this;
            }

            @Override
            public TapAdResp.VideoType getVideoType() {
                return instance.getVideoType();
            }

            public Builder setVideoType(TapAdResp.VideoType value) {
                copyOnWrite();
                instance.setVideoType(value);
                return this;
            }

            public Builder clearVideoType() {
                copyOnWrite();
                instance.clearVideoType();
                return this;
            }

            @Override
            public long getVideoSize() {
                return instance.getVideoSize();
            }

            public Builder setVideoSize(long value) {
                copyOnWrite();
                instance.setVideoSize(value);
                return this;
            }

            public Builder clearVideoSize() {
                copyOnWrite();
                instance.clearVideoSize();
                return this;
            }

        }

    }

    /**
     * Read view implemented by both Video and its Builder, so callers can read either one
     * the same way.
     */
    public interface VideoOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasCover();

        TapAdResp.Image getCover();

        String getVideoUrl();

        ByteString
        getVideoUrlBytes();

        int getDuration();

        int getVideoTypeValue();

        TapAdResp.VideoType getVideoType();

        long getVideoSize();
    }

    /**
     * One ad material: text fields, a MaterialType and repeated images and videos. Instances are
     * immutable once built. All changes go through Builder, which works on a copy.
     */
    public static final class Creative extends GeneratedMessageLite<Creative, Creative.Builder> implements CreativeOrBuilder {
        public static final int TITLE_FIELD_NUMBER = 1;
        public static final int SUBTITLE_FIELD_NUMBER = 2;
        public static final int DESCRIPTION_FIELD_NUMBER = 3;
        public static final int MATERIAL_TYPE_FIELD_NUMBER = 4;
        public static final int IMAGES_FIELD_NUMBER = 5;
        public static final int VIDEOS_FIELD_NUMBER = 6;
        private static volatile Parser<Creative> PARSER;
        /**
         * Shared, frozen empty message. It serves as the parse template and the default for
         * clear...() resets.
         */
        private static final Creative DEFAULT_INSTANCE = new Creative();
        private int bitField0_;
        private int materialType_;
        private String title_ = "";
        private String subtitle_ = "";
        private String description_ = "";
        private Internal.ProtobufList<Image> images_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<Video> videos_ = GeneratedMessageLite.emptyProtobufList();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private constructor: instances come only from the default instance, a Builder or a
         * parser.
         */
        private Creative() {}

        private void removeImage(int index) {
            ensureImagesIsMutable();
            images_.remove(index);
        }

        private void removeVideo(int index) {
            ensureVideosIsMutable();
            videos_.remove(index);
        }

        /**
         * Accepts any int, including numbers not in MaterialType. getMaterialType then reports
         * those as UNRECOGNIZED.
         */
        private void setMaterialTypeValue(int value) {
            materialType_ = value;
        }

        private void clearDescription() {
            description_ = getDefaultInstance().getDescription();
        }

        /**
         * Resets to the shared empty list instead of clearing in place. A frozen list could not be
         * cleared, and the next add copies it anyway.
         */
        private void clearImages() {
            images_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearMaterialType() {
            materialType_ = 0;
        }

        private void clearSubtitle() {
            subtitle_ = getDefaultInstance().getSubtitle();
        }

        private void clearTitle() {
            title_ = getDefaultInstance().getTitle();
        }

        private void clearVideos() {
            videos_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * The list may be the shared empty list or frozen by makeImmutable. A private copy is made
         * before the first change, and later calls reuse it.
         */
        private void ensureImagesIsMutable() {
            if (!images_.isModifiable()) {
                images_ = GeneratedMessageLite.mutableCopy(images_);
            }
        }

        /**
         * All parseFrom overloads start from DEFAULT_INSTANCE and throw on malformed input instead
         * of returning a partial message.
         */
        public static Creative parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Creative parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Creative parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Creative parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first, so several messages can be sent one after another on the
         * same stream.
         */
        public static Creative parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Creative parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Creative parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Creative parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The builder is built here, so later changes to that builder do not reach this list.
         * index must lie in 0..size; a bad index raises the List exception.
         */
        private void addImage(int index, Image.Builder builderForValue) {
            ensureImagesIsMutable();
            images_.add(index, builderForValue.build());
        }

        private void addImage(int index, Image value) {
            Objects.requireNonNull(value);
            ensureImagesIsMutable();
            images_.add(index, value);
        }

        private void addVideo(int index, Video.Builder builderForValue) {
            ensureVideosIsMutable();
            videos_.add(index, builderForValue.build());
        }

        private void addVideo(int index, Video value) {
            Objects.requireNonNull(value);
            ensureVideosIsMutable();
            videos_.add(index, value);
        }

        /**
         * Stores only the enum's number. Passing UNRECOGNIZED has no real number, so raw values
         * should go through setMaterialTypeValue instead.
         */
        private void setMaterialType(MaterialType value) {
            Objects.requireNonNull(value);
            materialType_ = value.getNumber();
        }

        private void addImage(Image.Builder builderForValue) {
            ensureImagesIsMutable();
            images_.add(builderForValue.build());
        }

        private void addImage(Image value) {
            Objects.requireNonNull(value);
            ensureImagesIsMutable();
            images_.add(value);
        }

        private void addVideo(Video.Builder builderForValue) {
            ensureVideosIsMutable();
            videos_.add(builderForValue.build());
        }

        private void addVideo(Video value) {
            Objects.requireNonNull(value);
            ensureVideosIsMutable();
            videos_.add(value);
        }

        private void addAllImages(Iterable<? extends Image> values) {
            ensureImagesIsMutable();
            AbstractMessageLite.addAll(values, images_);
        }

        private void setDescription(String value) {
            Objects.requireNonNull(value);
            description_ = value;
        }

        private void ensureVideosIsMutable() {
            if (!videos_.isModifiable()) {
                videos_ = GeneratedMessageLite.mutableCopy(videos_);
            }
        }

        public static Creative parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Creative parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * index must refer to an existing element. This replaces that element and does not grow
         * the list.
         */
        private void setImage(int index, Image.Builder builderForValue) {
            ensureImagesIsMutable();
            images_.set(index, builderForValue.build());
        }

        private void setImage(int index, Image value) {
            Objects.requireNonNull(value);
            ensureImagesIsMutable();
            images_.set(index, value);
        }

        private void setVideo(int index, Video.Builder builderForValue) {
            ensureVideosIsMutable();
            videos_.set(index, builderForValue.build());
        }

        private void setVideo(int index, Video value) {
            Objects.requireNonNull(value);
            ensureVideosIsMutable();
            videos_.set(index, value);
        }

        /**
         * Rejects bytes that are not valid UTF-8 before decoding them. This way an invalid string
         * can never be stored and later written out.
         */
        private void setDescriptionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            description_ = value.toStringUtf8();
        }

        private void addAllVideos(Iterable<? extends Video> values) {
            ensureVideosIsMutable();
            AbstractMessageLite.addAll(values, videos_);
        }

        private void setSubtitle(String value) {
            Objects.requireNonNull(value);
            subtitle_ = value;
        }

        public static Creative getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setSubtitleBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            subtitle_ = value.toStringUtf8();
        }

        private void setTitle(String value) {
            Objects.requireNonNull(value);
            title_ = value;
        }

        private void setTitleBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();
        }

        public static Builder newBuilder() {
            // Starts from the frozen default, so every builder begins with all fields empty.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Creative> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Copies the prototype's set fields into a fresh builder. The prototype itself is not
         * changed.
         */
        public static Builder newBuilder(Creative prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Encodes a new UTF-8 copy on every call. Callers that need the bytes several times should
         * keep the result.
         */
        @Override
        public ByteString getSubtitleBytes() {
            return ByteString.copyFromUtf8(subtitle_);
        }

        public ImageOrBuilder getImageOrBuilder(int index) {
            return images_.get(index);
        }

        public VideoOrBuilder getVideoOrBuilder(int index) {
            return videos_.get(index);
        }

        @Override
        public int getMaterialTypeValue() {
            return materialType_;
        }

        @Override
        public int getImageCount() {
            return images_.size();
        }

        @Override
        public String getSubtitle() {
            return subtitle_;
        }

        /**
         * Returns the backing list itself. On a built message it is frozen, so callers cannot
         * modify it.
         */
        public List<? extends ImageOrBuilder> getImageOrBuilderList() {
            return images_;
        }

        public List<? extends VideoOrBuilder> getVideoOrBuilderList() {
            return videos_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Creative();
                // This message has no required fields. A non-null result here means it is always
                // initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes only the two lists; the string fields are already immutable. Lists added
                // later through the private mutators are copied first by the ensure...IsMutable
                // helpers.
                case MAKE_IMMUTABLE:
                    images_.makeImmutable();
                    videos_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Creative other = (Creative) arg1;
                        // Merge follows proto3 presence: an empty string or a zero enum counts as
                        // unset, so only non-empty or non-zero values from other can overwrite
                        // this message's values.
                        title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                        subtitle_ = visitor.visitString(!subtitle_.isEmpty(), subtitle_, !other.subtitle_.isEmpty(), other.subtitle_);
                        description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                        int thisType = materialType_;
                        boolean hasThisType = thisType != 0;
                        int otherType = other.materialType_;
                        // done is still false here, so the flag for other is just otherType != 0.
                        materialType_ = visitor.visitInt(hasThisType, thisType, otherType != 0 ? true : done, otherType);
                        // Repeated fields are combined by the visitor rather than replaced. For a
                        // merge, other's elements come after this message's elements.
                        images_ = visitor.visitList(images_, other.images_);
                        videos_ = visitor.visitList(videos_, other.videos_);
                        // bitField0_ is only combined when merging, not for other visitors.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        while (!done) {
                            try {
                                try {
                                    // Each tag packs field number and wire type as (field << 3) |
                                    // type. Strings and nested messages use type 2, so field 1
                                    // reads as 10, field 2 as 18, field 3 as 26, field 5 as 42 and
                                    // field 6 as 50. The enum in field 4 is a varint (type 0), so
                                    // it reads as 4 << 3 = 32.
                                    int tag = input.readTag();
                                    // A tag of 0 means the input is exhausted. It falls through to
                                    // done = true and ends the loop.
                                    if (tag != 0) {
                                        if (tag == 10) {
                                            title_ = input.readStringRequireUtf8();
                                            continue;
                                        }
                                        if (tag == 18) {
                                            subtitle_ = input.readStringRequireUtf8();
                                            continue;
                                        }
                                        if (tag == 26) {
                                            description_ = input.readStringRequireUtf8();
                                            continue;
                                        }
                                        if (tag == 32) {
                                            materialType_ = input.readEnum();
                                            continue;
                                        }
                                        List list;
                                        Parser parser;
                                        // A repeated field arrives as one tag per element. Each
                                        // occurrence appends rather than replaces, so element
                                        // order matches the wire order.
                                        if (tag == 42) {
                                            // The list may still be the shared empty list or a
                                            // frozen one. It is copied before the first append so
                                            // neither is modified.
                                            if (!images_.isModifiable()) {
                                                images_ = GeneratedMessageLite.mutableCopy(images_);
                                            }
                                            list = images_;
                                            parser = Image.parser();
                                            list.add(input.readMessage(parser, extensionRegistry));
                                            continue;
                                        }
                                        if (tag == 50) {
                                            if (!videos_.isModifiable()) {
                                                videos_ = GeneratedMessageLite.mutableCopy(videos_);
                                            }
                                            list = videos_;
                                            parser = Video.parser();
                                            list.add(input.readMessage(parser, extensionRegistry));
                                            continue;
                                        }
                                        // Tags for unknown fields are skipped, so newer senders
                                        // can add fields without breaking this reader. skipField
                                        // returns false on an end-group tag, which also ends the
                                        // loop.
                                        if (input.skipField(tag)) {
                                            continue;
                                        }
                                    }
                                    done = true;
                                } catch (InvalidProtocolBufferException e) {
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        break;
                    }
                // Handled by the break, which falls through to the final return of
                // DEFAULT_INSTANCE. The stream-merge case also leaves through that return once it
                // has filled this instance.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: PARSER is volatile, so the unlocked first check
                    // never sees a partly built parser. The lock guarantees only one parser is
                    // created.
                    if (PARSER == null) {
                        synchronized (Creative.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public ByteString getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        @Override
        public String getDescription() {
            return description_;
        }

        /**
         * The result is cached in memoizedSerializedSize, where -1 means not yet computed. The
         * cache stays correct only while the message is unchanged. Builders change a copy, so a
         * built message keeps its size.
         */
        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSerializedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            boolean empty = title_.isEmpty();
            int videoIndex = 0;
            int size;
            // Fields at their default value are left out of the size, exactly as writeTo leaves
            // them out of the output. The two methods must skip the same fields or the length
            // prefixes will not match the bytes written. For example, title "ab" adds 1 tag byte +
            // 1 length byte + 2 data bytes = 4.
            if (!empty) {
                size = CodedOutputStream.computeStringSize(1, getTitle()) + 0;
            } else {
                size = 0;
            }
            if (!subtitle_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getSubtitle());
            }
            if (!description_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getDescription());
            }
            if (materialType_ != MaterialType.MaterialType_unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, materialType_);
            }
            // Each element is counted separately with its own tag and length prefix, because the
            // repeated field is written one element at a time.
            for (int imageIndex = 0; imageIndex < images_.size(); imageIndex++) {
                size += CodedOutputStream.computeMessageSize(5, images_.get(imageIndex));
            }
            for (; videoIndex < videos_.size(); videoIndex++) {
                size += CodedOutputStream.computeMessageSize(6, videos_.get(videoIndex));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public String getTitle() {
            return title_;
        }

        @Override
        public Image getImage(int index) {
            return images_.get(index);
        }

        @Override
        public Video getVideo(int index) {
            return videos_.get(index);
        }

        /**
         * Returns the backing list itself, with no wrapper. The Builder view adds an unmodifiable
         * wrapper instead.
         */
        @Override
        public List<Image> getImageList() {
            return images_;
        }

        @Override
        public int getVideoCount() {
            return videos_.size();
        }

        /**
         * Fields are written in ascending field-number order, with defaults omitted. Any field
         * added here must also be added to getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!title_.isEmpty()) {
                output.writeString(1, getTitle());
            }
            if (!subtitle_.isEmpty()) {
                output.writeString(2, getSubtitle());
            }
            if (!description_.isEmpty()) {
                output.writeString(3, getDescription());
            }
            if (materialType_ != MaterialType.MaterialType_unknown.getNumber()) {
                output.writeEnum(4, materialType_);
            }
            // Images (field 5) are written before videos (field 6). When the message is read back,
            // each list keeps its own element order.
            int videoIndex = 0;
            for (int imageIndex = 0; imageIndex < images_.size(); imageIndex++) {
                output.writeMessage(5, images_.get(imageIndex));
            }
            for (; videoIndex < videos_.size(); videoIndex++) {
                output.writeMessage(6, videos_.get(videoIndex));
            }
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(description_);
        }

        @Override
        public List<Video> getVideoList() {
            return videos_;
        }

        /**
         * An enum number this build does not know, such as one sent by a newer server, maps to
         * UNRECOGNIZED. getMaterialTypeValue still returns the raw number, so the value is not
         * lost and is written out again unchanged.
         */
        @Override
        public MaterialType getMaterialType() {
            MaterialType type = MaterialType.forNumber(materialType_);
            return type == null ? MaterialType.UNRECOGNIZED : type;
        }

        /**
         * Every mutator calls copyOnWrite before changing instance, so messages already built from
         * this builder keep their values. Getters read instance directly.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Creative, Builder> implements CreativeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getSubtitleBytes() {
                return instance.getSubtitleBytes();
            }

            public Builder removeImage(int index) {
                copyOnWrite();
                instance.removeImage(index);
                return this;
            }

            public Builder removeVideo(int index) {
                copyOnWrite();
                instance.removeVideo(index);
                return this;
            }

            public Builder setMaterialTypeValue(int value) {
                copyOnWrite();
                instance.setMaterialTypeValue(value);
                return this;
            }

            @Override
            public int getMaterialTypeValue() {
                return instance.getMaterialTypeValue();
            }

            @Override
            public int getImageCount() {
                return instance.getImageCount();
            }

            public Builder clearDescription() {
                copyOnWrite();
                instance.clearDescription();
                return this;
            }

            public Builder clearImages() {
                copyOnWrite();
                instance.clearImages();
                return this;
            }

            public Builder clearMaterialType() {
                copyOnWrite();
                instance.clearMaterialType();
                return this;
            }

            public Builder clearSubtitle() {
                copyOnWrite();
                instance.clearSubtitle();
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }

            public Builder clearVideos() {
                copyOnWrite();
                instance.clearVideos();
                return this;
            }

            @Override
            public String getSubtitle() {
                return instance.getSubtitle();
            }

            public Builder addImage(int index, Image.Builder builderForValue) {
                copyOnWrite();
                instance.addImage(index, builderForValue);
                return this;
            }

            public Builder addImage(int index, Image value) {
                copyOnWrite();
                instance.addImage(index, value);
                return this;
            }

            public Builder addVideo(int index, Video.Builder builderForValue) {
                copyOnWrite();
                instance.addVideo(index, builderForValue);
                return this;
            }

            public Builder addVideo(int index, Video value) {
                copyOnWrite();
                instance.addVideo(index, value);
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                copyOnWrite();
                instance.setDescriptionBytes(value);
                return this;
            }

            public Builder setMaterialType(MaterialType value) {
                copyOnWrite();
                instance.setMaterialType(value);
                return this;
            }

            public Builder addImage(Image.Builder builderForValue) {
                copyOnWrite();
                instance.addImage(builderForValue);
                return this;
            }

            public Builder addImage(Image value) {
                copyOnWrite();
                instance.addImage(value);
                return this;
            }

            public Builder addVideo(Video.Builder builderForValue) {
                copyOnWrite();
                instance.addVideo(builderForValue);
                return this;
            }

            public Builder addVideo(Video value) {
                copyOnWrite();
                instance.addVideo(value);
                return this;
            }

            public Builder addAllImages(Iterable<? extends Image> values) {
                copyOnWrite();
                instance.addAllImages(values);
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                instance.setDescription(value);
                return this;
            }

            public Builder setImage(int index, Image.Builder builderForValue) {
                copyOnWrite();
                instance.setImage(index, builderForValue);
                return this;
            }

            public Builder setImage(int index, Image value) {
                copyOnWrite();
                instance.setImage(index, value);
                return this;
            }

            public Builder setVideo(int index, Video.Builder builderForValue) {
                copyOnWrite();
                instance.setVideo(index, builderForValue);
                return this;
            }

            public Builder setVideo(int index, Video value) {
                copyOnWrite();
                instance.setVideo(index, value);
                return this;
            }

            public Builder setSubtitleBytes(ByteString value) {
                copyOnWrite();
                instance.setSubtitleBytes(value);
                return this;
            }

            public Builder addAllVideos(Iterable<? extends Video> values) {
                copyOnWrite();
                instance.addAllVideos(values);
                return this;
            }

            public Builder setSubtitle(String value) {
                copyOnWrite();
                instance.setSubtitle(value);
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            @Override
            public ByteString getTitleBytes() {
                return instance.getTitleBytes();
            }

            @Override
            public String getDescription() {
                return instance.getDescription();
            }

            @Override
            public String getTitle() {
                return instance.getTitle();
            }

            @Override
            public Image getImage(int index) {
                return instance.getImage(index);
            }

            @Override
            public Video getVideo(int index) {
                return instance.getVideo(index);
            }

            /**
             * Wrapped so callers cannot bypass copyOnWrite by editing the builder's list directly.
             */
            @Override
            public List<Image> getImageList() {
                return Collections.unmodifiableList(instance.getImageList());
            }

            @Override
            public int getVideoCount() {
                return instance.getVideoCount();
            }

            @Override
            public ByteString getDescriptionBytes() {
                return instance.getDescriptionBytes();
            }

            @Override
            public List<Video> getVideoList() {
                return Collections.unmodifiableList(instance.getVideoList());
            }

            @Override
            public MaterialType getMaterialType() {
                return instance.getMaterialType();
            }
        }
    }

    /**
     * Read-only view shared by Creative and its Builder, so code can accept either one.
     */
    public interface CreativeOrBuilder extends MessageLiteOrBuilder {
        ByteString getSubtitleBytes();

        int getMaterialTypeValue();

        int getImageCount();

        String getSubtitle();

        ByteString getTitleBytes();

        String getDescription();

        String getTitle();

        Image getImage(int index);

        Video getVideo(int index);

        List<Image> getImageList();

        int getVideoCount();

        ByteString getDescriptionBytes();

        List<Video> getVideoList();

        MaterialType getMaterialType();
    }

    /**
     * How the user interacts with an ad and where the interaction leads.
     */
    public static final class Action extends GeneratedMessageLite<Action, Action.Builder> implements ActionOrBuilder {
        /**
         * Built lazily on first GET_PARSER; volatile so the double-checked locking there publishes
         * a fully built parser.
         */
        private static volatile Parser<Action> PARSER;
        /**
         * Wire field numbers; the tags in MERGE_FROM_STREAM are (number << 3) | wire type, so
         * changing a number here also changes the tag that must be matched.
         */
        public static final int INTERACTION_TYPE_FIELD_NUMBER = 1;
        public static final int LANDING_URL_FIELD_NUMBER = 2;
        public static final int DEEPLINK_URL_FIELD_NUMBER = 3;
        public static final int TRIGGER_STYLE_FIELD_NUMBER = 4;
        public static final int TRIGGER_DURATION_FIELD_NUMBER = 5;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 6;
        public static final int LANDING_TYPE_FIELD_NUMBER = 7;
        public static final int MINI_PROGRAM_ID_FIELD_NUMBER = 8;
        public static final int MINI_PROGRAM_PATH_FIELD_NUMBER = 9;
        public static final int UNIVERSAL_LINK_FIELD_NUMBER = 10;
        /**
         * Shared prototype for the parse methods, newBuilder and the clear methods; it is frozen
         * in the static block below and must never be mutated.
         */
        private static final Action DEFAULT_INSTANCE = new Action();
        /**
         * Enum fields keep the raw wire number rather than the enum constant, so numbers unknown
         * to this build survive a parse and re-serialize.
         */
        private int interactionType_;
        private int triggerStyle_;
        private int triggerDuration_;
        private int landingType_;
        /**
         * String fields start as "" and never hold null; "" also means "not set" and is left out
         * of the encoding.
         */
        private String landingUrl_ = "";
        private String deeplinkUrl_ = "";
        private String packageName_ = "";
        private String miniProgramId_ = "";
        private String miniProgramPath_ = "";
        private String universalLink_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Action() {
        }

        private void setTriggerDuration(int value) {
            this.triggerDuration_ = value;
        }

        /**
         * Takes any int, including numbers with no InteractionType constant; getInteractionType
         * then reports UNRECOGNIZED.
         */
        private void setInteractionTypeValue(int value) {
            this.interactionType_ = value;
        }

        private void setLandingTypeValue(int value) {
            this.landingType_ = value;
        }

        private void setTriggerStyleValue(int value) {
            this.triggerStyle_ = value;
        }

        private void clearLandingUrl() {
            // Resets to the default instance's value, the empty string, which is then omitted from
            // the encoding.
            this.landingUrl_ = getDefaultInstance().getLandingUrl();
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        private void clearTriggerDuration() {
            this.triggerDuration_ = 0;
        }

        private void clearInteractionType() {
            this.interactionType_ = 0;
        }

        private void clearLandingType() {
            this.landingType_ = 0;
        }

        private void clearDeeplinkUrl() {
            this.deeplinkUrl_ = getDefaultInstance().getDeeplinkUrl();
        }

        private void clearTriggerStyle() {
            this.triggerStyle_ = 0;
        }

        public static Action parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Action parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Action parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Action parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Action parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Action parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Action parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Action parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void setInteractionType(InteractionType value) {
            // Null is rejected before getNumber is called, so the field is never left
            // half-updated.
            Objects.requireNonNull(value);
            this.interactionType_ = value.getNumber();
        }

        private void setLandingType(LandingType value) {
            Objects.requireNonNull(value);
            this.landingType_ = value.getNumber();
        }

        private void setTriggerStyle(TriggerStyle value) {
            Objects.requireNonNull(value);
            this.triggerStyle_ = value.getNumber();
        }

        private void setLandingUrl(String value) {
            Objects.requireNonNull(value);
            this.landingUrl_ = value;
        }

        private void clearUniversalLink() {
            this.universalLink_ = getDefaultInstance().getUniversalLink();
        }

        public static Action parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Action parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setLandingUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are rejected before anything is stored, which keeps
            // every string field valid for writeString.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.landingUrl_ = value.toStringUtf8();
        }

        private void setPackageName(String value) {
            Objects.requireNonNull(value);
            this.packageName_ = value;
        }

        private void clearMiniProgramId() {
            this.miniProgramId_ = getDefaultInstance().getMiniProgramId();
        }

        private void setPackageNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.packageName_ = value.toStringUtf8();
        }

        private void setDeeplinkUrl(String value) {
            Objects.requireNonNull(value);
            this.deeplinkUrl_ = value;
        }

        private void clearMiniProgramPath() {
            this.miniProgramPath_ = getDefaultInstance().getMiniProgramPath();
        }

        private void setDeeplinkUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.deeplinkUrl_ = value.toStringUtf8();
        }

        private void setUniversalLink(String value) {
            Objects.requireNonNull(value);
            this.universalLink_ = value;
        }

        public static Action getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setUniversalLinkBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.universalLink_ = value.toStringUtf8();
        }

        private void setMiniProgramId(String value) {
            Objects.requireNonNull(value);
            this.miniProgramId_ = value;
        }

        public static Builder newBuilder() {
            // Each builder starts from the frozen default instance and copies it on the first
            // write.
            return DEFAULT_INSTANCE.toBuilder();
        }

        private void setMiniProgramIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.miniProgramId_ = value.toStringUtf8();
        }

        private void setMiniProgramPath(String value) {
            Objects.requireNonNull(value);
            this.miniProgramPath_ = value;
        }

        public static Parser<Action> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setMiniProgramPathBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.miniProgramPath_ = value.toStringUtf8();
        }

        public static Builder newBuilder(Action prototype) {
            // The prototype is merged by the VISIT rules, so only its non-default fields are
            // copied in.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public ByteString getMiniProgramPathBytes() {
            // Encodes again on every call; the result is not cached.
            return ByteString.copyFromUtf8(this.miniProgramPath_);
        }

        @Override
        public String getUniversalLink() {
            return this.universalLink_;
        }

        @Override
        public ByteString getLandingUrlBytes() {
            return ByteString.copyFromUtf8(this.landingUrl_);
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        @Override
        public LandingType getLandingType() {
            // Numbers with no matching constant map to UNRECOGNIZED rather than null;
            // getLandingTypeValue still returns the raw number.
            LandingType result = LandingType.forNumber(this.landingType_);
            return result == null ? LandingType.UNRECOGNIZED : result;
        }

        @Override
        public ByteString getDeeplinkUrlBytes() {
            return ByteString.copyFromUtf8(this.deeplinkUrl_);
        }

        @Override
        public TriggerStyle getTriggerStyle() {
            TriggerStyle result = TriggerStyle.forNumber(this.triggerStyle_);
            return result == null ? TriggerStyle.UNRECOGNIZED : result;
        }

        @Override
        public String getMiniProgramId() {
            return this.miniProgramId_;
        }

        @Override
        public String getDeeplinkUrl() {
            return this.deeplinkUrl_;
        }

        @Override
        public ByteString getUniversalLinkBytes() {
            return ByteString.copyFromUtf8(this.universalLink_);
        }

        @Override
        public ByteString getMiniProgramIdBytes() {
            return ByteString.copyFromUtf8(this.miniProgramId_);
        }

        @Override
        public InteractionType getInteractionType() {
            InteractionType result = InteractionType.forNumber(this.interactionType_);
            return result == null ? InteractionType.UNRECOGNIZED : result;
        }

        @Override
        public int getTriggerDuration() {
            return this.triggerDuration_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Action();
                case IS_INITIALIZED:
                    // A non-null result reports the message as initialized; no field here is
                    // required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: the message has no lists or nested messages.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    // Merge rule: a field of other that is non-zero or non-empty replaces this
                    // one; a default-valued field in other leaves this value untouched.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Action other = (Action) arg1;
                    this.interactionType_ = visitor.visitInt(this.interactionType_ != 0, this.interactionType_, other.interactionType_ != 0, other.interactionType_);
                    this.landingUrl_ = visitor.visitString(!this.landingUrl_.isEmpty(), this.landingUrl_, !other.landingUrl_.isEmpty(), other.landingUrl_);
                    this.deeplinkUrl_ = visitor.visitString(!this.deeplinkUrl_.isEmpty(), this.deeplinkUrl_, !other.deeplinkUrl_.isEmpty(), other.deeplinkUrl_);
                    this.triggerStyle_ = visitor.visitInt(this.triggerStyle_ != 0, this.triggerStyle_, other.triggerStyle_ != 0, other.triggerStyle_);
                    this.triggerDuration_ = visitor.visitInt(this.triggerDuration_ != 0, this.triggerDuration_, other.triggerDuration_ != 0, other.triggerDuration_);
                    this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                    this.landingType_ = visitor.visitInt(this.landingType_ != 0, this.landingType_, other.landingType_ != 0, other.landingType_);
                    this.miniProgramId_ = visitor.visitString(!this.miniProgramId_.isEmpty(), this.miniProgramId_, !other.miniProgramId_.isEmpty(), other.miniProgramId_);
                    this.miniProgramPath_ = visitor.visitString(!this.miniProgramPath_.isEmpty(), this.miniProgramPath_, !other.miniProgramPath_.isEmpty(), other.miniProgramPath_);
                    this.universalLink_ = visitor.visitString(!this.universalLink_.isEmpty(), this.universalLink_, !other.universalLink_.isEmpty(), other.universalLink_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is (field number << 3) | wire type; 0 means the input is
                            // exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 = field 1, varint (1 << 3 | 0).
                                case 8:
                                    this.interactionType_ = input.readEnum();
                                    break;
                                // 18 = field 2, length-delimited (2 << 3 | 2); the string and enum
                                // cases below follow the same pattern.
                                case 18:
                                    // Invalid UTF-8 aborts the parse with
                                    // InvalidProtocolBufferException instead of storing a damaged
                                    // string.
                                    this.landingUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.deeplinkUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 32:
                                    this.triggerStyle_ = input.readEnum();
                                    break;
                                // 40 = field 5, varint; a negative int32 occupies ten bytes on the
                                // wire.
                                case 40:
                                    // If a tag repeats, the later value overwrites the earlier
                                    // one.
                                    this.triggerDuration_ = input.readInt32();
                                    break;
                                case 50:
                                    this.packageName_ = input.readStringRequireUtf8();
                                    break;
                                case 56:
                                    this.landingType_ = input.readEnum();
                                    break;
                                case 66:
                                    this.miniProgramId_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    this.miniProgramPath_ = input.readStringRequireUtf8();
                                    break;
                                case 82:
                                    this.universalLink_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown tags are skipped and not kept, so re-serializing drops
                                // them; a false return marks an end-group tag, which ends this
                                // message.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave this interface as unchecked exceptions, carrying
                            // the partly filled message for the caller to inspect.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are wrapped the same way so callers see a single
                            // exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Falls through to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized read is the fast path, and the
                    // second check stops two threads from each building a parser.
                    if (PARSER == null) {
                        synchronized (Action.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; any other value is the cached size from an earlier call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int result = 0;
            // This check, and each check below, must match the one in writeTo exactly, or the
            // cached size will disagree with the bytes written.
            if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
                result = 0 + CodedOutputStream.computeEnumSize(1, this.interactionType_);
            }
            if (!this.landingUrl_.isEmpty()) {
                // Tag byte, length varint and UTF-8 bytes; "abc" in field 2 costs 1 + 1 + 3 = 5
                // bytes.
                result += CodedOutputStream.computeStringSize(2, getLandingUrl());
            }
            if (!this.deeplinkUrl_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(3, getDeeplinkUrl());
            }
            if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
                result += CodedOutputStream.computeEnumSize(4, this.triggerStyle_);
            }
            // Example: triggerDuration 5 costs 1 tag byte + 1 value byte = 2; any negative value
            // costs 1 + 10 = 11.
            int triggerDuration = this.triggerDuration_;
            if (triggerDuration != 0) {
                result += CodedOutputStream.computeInt32Size(5, triggerDuration);
            }
            if (!this.packageName_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(6, getPackageName());
            }
            if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
                result += CodedOutputStream.computeEnumSize(7, this.landingType_);
            }
            if (!this.miniProgramId_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(8, getMiniProgramId());
            }
            if (!this.miniProgramPath_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(9, getMiniProgramPath());
            }
            if (!this.universalLink_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(10, getUniversalLink());
            }
            // The cache is not reset by the private setters; it stays valid because builders copy
            // the message before changing it.
            this.memoizedSerializedSize = result;
            return result;
        }

        @Override
        public String getMiniProgramPath() {
            return this.miniProgramPath_;
        }

        @Override
        public String getPackageName() {
            return this.packageName_;
        }

        @Override
        public int getTriggerStyleValue() {
            return this.triggerStyle_;
        }

        @Override
        public int getLandingTypeValue() {
            return this.landingType_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields equal to their default are not written, so a parse gives them back as 0 or
            // "".
            if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
                // Fields are written in field-number order, the order getSerializedSize uses.
                output.writeEnum(1, this.interactionType_);
            }
            if (!this.landingUrl_.isEmpty()) {
                output.writeString(2, getLandingUrl());
            }
            if (!this.deeplinkUrl_.isEmpty()) {
                output.writeString(3, getDeeplinkUrl());
            }
            if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
                output.writeEnum(4, this.triggerStyle_);
            }
            int triggerDuration = this.triggerDuration_;
            if (triggerDuration != 0) {
                output.writeInt32(5, triggerDuration);
            }
            if (!this.packageName_.isEmpty()) {
                output.writeString(6, getPackageName());
            }
            if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
                output.writeEnum(7, this.landingType_);
            }
            if (!this.miniProgramId_.isEmpty()) {
                output.writeString(8, getMiniProgramId());
            }
            if (!this.miniProgramPath_.isEmpty()) {
                output.writeString(9, getMiniProgramPath());
            }
            if (!this.universalLink_.isEmpty()) {
                output.writeString(10, getUniversalLink());
            }
        }

        @Override
        public String getLandingUrl() {
            return this.landingUrl_;
        }

        @Override
        public int getInteractionTypeValue() {
            return this.interactionType_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Action, Builder> implements ActionOrBuilder {
            /**
             * Builds against the default instance; the first setter or clear copies it into a
             * private instance.
             */
            private Builder() {
                super(Action.DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getMiniProgramPathBytes() {
                return this.instance.getMiniProgramPathBytes();
            }

            @Override
            public String getUniversalLink() {
                return this.instance.getUniversalLink();
            }

            @Override
            public ByteString getLandingUrlBytes() {
                return this.instance.getLandingUrlBytes();
            }

            public Builder setTriggerDuration(int value) {
                // Copies the shared instance before the change, so a message already returned by
                // build() is never modified.
                copyOnWrite();
                this.instance.setTriggerDuration(value);
                return this;
            }

            public Builder setInteractionTypeValue(int value) {
                // Takes any int, including numbers with no InteractionType constant.
                copyOnWrite();
                this.instance.setInteractionTypeValue(value);
                return this;
            }

            public Builder setLandingTypeValue(int value) {
                copyOnWrite();
                this.instance.setLandingTypeValue(value);
                return this;
            }

            public Builder setTriggerStyleValue(int value) {
                copyOnWrite();
                this.instance.setTriggerStyleValue(value);
                return this;
            }

            @Override
            public ByteString getPackageNameBytes() {
                return this.instance.getPackageNameBytes();
            }

            @Override
            public LandingType getLandingType() {
                return this.instance.getLandingType();
            }

            @Override
            public ByteString getDeeplinkUrlBytes() {
                return this.instance.getDeeplinkUrlBytes();
            }

            @Override
            public TriggerStyle getTriggerStyle() {
                return this.instance.getTriggerStyle();
            }

            public Builder clearLandingUrl() {
                copyOnWrite();
                this.instance.clearLandingUrl();
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                this.instance.clearPackageName();
                return this;
            }

            public Builder clearTriggerDuration() {
                copyOnWrite();
                this.instance.clearTriggerDuration();
                return this;
            }

            @Override
            public String getMiniProgramId() {
                return this.instance.getMiniProgramId();
            }

            @Override
            public String getDeeplinkUrl() {
                return this.instance.getDeeplinkUrl();
            }

            public Builder clearInteractionType() {
                copyOnWrite();
                this.instance.clearInteractionType();
                return this;
            }

            @Override
            public ByteString getUniversalLinkBytes() {
                return this.instance.getUniversalLinkBytes();
            }

            public Builder clearLandingType() {
                copyOnWrite();
                this.instance.clearLandingType();
                return this;
            }

            public Builder clearDeeplinkUrl() {
                copyOnWrite();
                this.instance.clearDeeplinkUrl();
                return this;
            }

            public Builder clearTriggerStyle() {
                copyOnWrite();
                this.instance.clearTriggerStyle();
                return this;
            }

            @Override
            public ByteString getMiniProgramIdBytes() {
                return this.instance.getMiniProgramIdBytes();
            }

            public Builder clearUniversalLink() {
                copyOnWrite();
                this.instance.clearUniversalLink();
                return this;
            }

            public Builder setLandingUrlBytes(ByteString value) {
                copyOnWrite();
                this.instance.setLandingUrlBytes(value);
                return this;
            }

            public Builder setInteractionType(InteractionType value) {
                copyOnWrite();
                this.instance.setInteractionType(value);
                return this;
            }

            public Builder setLandingType(LandingType value) {
                copyOnWrite();
                this.instance.setLandingType(value);
                return this;
            }

            public Builder setTriggerStyle(TriggerStyle value) {
                copyOnWrite();
                this.instance.setTriggerStyle(value);
                return this;
            }

            public Builder setLandingUrl(String value) {
                copyOnWrite();
                this.instance.setLandingUrl(value);
                return this;
            }

            public Builder clearMiniProgramId() {
                copyOnWrite();
                this.instance.clearMiniProgramId();
                return this;
            }

            public Builder setPackageNameBytes(ByteString value) {
                copyOnWrite();
                this.instance.setPackageNameBytes(value);
                return this;
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                this.instance.setPackageName(value);
                return this;
            }

            public Builder clearMiniProgramPath() {
                copyOnWrite();
                this.instance.clearMiniProgramPath();
                return this;
            }

            public Builder setDeeplinkUrlBytes(ByteString value) {
                copyOnWrite();
                this.instance.setDeeplinkUrlBytes(value);
                return this;
            }

            public Builder setDeeplinkUrl(String value) {
                copyOnWrite();
                this.instance.setDeeplinkUrl(value);
                return this;
            }

            @Override
            public InteractionType getInteractionType() {
                return this.instance.getInteractionType();
            }

            @Override
            public int getTriggerDuration() {
                return this.instance.getTriggerDuration();
            }

            public Builder setUniversalLinkBytes(ByteString value) {
                copyOnWrite();
                this.instance.setUniversalLinkBytes(value);
                return this;
            }

            public Builder setUniversalLink(String value) {
                copyOnWrite();
                this.instance.setUniversalLink(value);
                return this;
            }

            public Builder setMiniProgramIdBytes(ByteString value) {
                copyOnWrite();
                this.instance.setMiniProgramIdBytes(value);
                return this;
            }

            public Builder setMiniProgramId(String value) {
                copyOnWrite();
                this.instance.setMiniProgramId(value);
                return this;
            }

            public Builder setMiniProgramPathBytes(ByteString value) {
                copyOnWrite();
                this.instance.setMiniProgramPathBytes(value);
                return this;
            }

            public Builder setMiniProgramPath(String value) {
                copyOnWrite();
                this.instance.setMiniProgramPath(value);
                return this;
            }

            @Override
            public String getMiniProgramPath() {
                return this.instance.getMiniProgramPath();
            }

            @Override
            public String getPackageName() {
                return this.instance.getPackageName();
            }

            @Override
            public int getTriggerStyleValue() {
                return this.instance.getTriggerStyleValue();
            }

            @Override
            public int getLandingTypeValue() {
                return this.instance.getLandingTypeValue();
            }

            @Override
            public String getLandingUrl() {
                return this.instance.getLandingUrl();
            }

            @Override
            public int getInteractionTypeValue() {
                return this.instance.getInteractionTypeValue();
            }
        }
    }

    /**
     * Read accessors shared by Action and its Builder; each enum field has a typed getter,
     * which can return UNRECOGNIZED, and a Value getter with the raw number.
     */
    public interface ActionOrBuilder extends MessageLiteOrBuilder {
        ByteString getMiniProgramPathBytes();

        String getUniversalLink();

        ByteString getLandingUrlBytes();

        ByteString getPackageNameBytes();

        LandingType getLandingType();

        ByteString getDeeplinkUrlBytes();

        TriggerStyle getTriggerStyle();

        String getMiniProgramId();

        String getDeeplinkUrl();

        ByteString getUniversalLinkBytes();

        ByteString getMiniProgramIdBytes();

        InteractionType getInteractionType();

        int getTriggerDuration();

        String getMiniProgramPath();

        String getPackageName();

        int getTriggerStyleValue();

        int getLandingTypeValue();

        String getLandingUrl();

        int getInteractionTypeValue();
    }

    /**
     * Message with four int32 fields, numbered 1 to 4 and stored in left_, top_, right_ and
     * bottom_. An instance is not changed once it is built. Changes go through Builder,
     * which copies the message before writing.
     */
    public static final class SizeInfo extends GeneratedMessageLite<SizeInfo, SizeInfo.Builder> implements SizeInfoOrBuilder {
        /**
         * Shared default, frozen in the static block below. Every parse and newBuilder starts from
         * it without altering it.
         */
        private static final SizeInfo DEFAULT_INSTANCE = new SizeInfo();

        /**
         * Created lazily under GET_PARSER. It is volatile so that the double-checked locking there
         * publishes a fully built parser.
         */
        private static volatile Parser<SizeInfo> PARSER;

        public static final int LEFT_FIELD_NUMBER = 1;
        private int left_;
        public static final int TOP_FIELD_NUMBER = 2;
        private int top_;
        public static final int RIGHT_FIELD_NUMBER = 3;
        private int right_;
        public static final int BOTTOM_FIELD_NUMBER = 4;
        private int bottom_;


        /**
         * The view names differ from the field names. getMinWidth reads field 1 (left_), getMinHeight
         * reads field 2 (top_), getMaxWidth reads field 3 (right_) and getMaxHeight reads field 4
         * (bottom_).
         */
        @Override
        public int getMinWidth() {
            return left_;
        }

        @Override
        public int getMinHeight() {
            return top_;
        }

        @Override
        public int getMaxWidth() {
            return right_;
        }

        @Override
        public int getMaxHeight() {
            return bottom_;
        }
        /**
         * The private setters change the message in place. They are reached only through the
         * builder, after copyOnWrite.
         */
        private void setLeft(int value) {

            left_ = value;
        }

        private void setTop(int value) {

            top_ = value;
        }

        private void setRight(int value) {

            right_ = value;
        }

        private void setBottom(int value) {

            bottom_ = value;
        }

        /**
         * Zero is the proto3 default, so a cleared field is left out of writeTo and
         * getSerializedSize.
         */
        private void clearLeft() {

            left_ = 0;
        }

        private void clearTop() {

            top_ = 0;
        }

        private void clearRight() {

            right_ = 0;
        }

        private void clearBottom() {

            bottom_ = 0;
        }

        public static SizeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SizeInfo prototype) {
            // Merging into a builder of the default gives a fresh copy. The prototype and the
            // default instance stay unchanged.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<SizeInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Every parse helper starts from DEFAULT_INSTANCE and throws
         * InvalidProtocolBufferException, an IOException, on malformed input. Fields absent from
         * the data read as zero.
         */
        public static SizeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (SizeInfo) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SizeInfo parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (SizeInfo) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static SizeInfo parseFrom(CodedInputStream input) throws IOException {
            return (SizeInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SizeInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (SizeInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static SizeInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (SizeInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SizeInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (SizeInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static SizeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (SizeInfo) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SizeInfo parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (SizeInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static SizeInfo parseFrom(InputStream input) throws IOException {
            return (SizeInfo) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SizeInfo parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (SizeInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        /**
         * Single dispatch point that the runtime calls for construction, merging, parsing and
         * parser lookup. It declares no checked exceptions, which is why the stream errors below
         * are wrapped in RuntimeException.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SizeInfo();
                // A non-null result means initialized. There are no required fields, so every
                // instance passes.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:

                    Visitor visitor = (Visitor) arg0;
                    SizeInfo other = (SizeInfo) arg1;

                    // Each side gets a has-value flag, computed as non-zero. When merging, a
                    // non-zero value in other replaces this one, and a zero in other keeps this
                    // one. For example, left_=5 with other.left_=0 stays 5, and with other.left_=7
                    // becomes 7.
                    this.left_ = visitor.visitInt(this.left_ != 0, this.left_, other.left_ != 0, other.left_);

                    this.top_ = visitor.visitInt(this.top_ != 0, this.top_, other.top_ != 0, other.top_);

                    this.right_ = visitor.visitInt(this.right_ != 0, this.right_, other.right_ != 0, other.right_);

                    this.bottom_ = visitor.visitInt(this.bottom_ != 0, this.bottom_, other.bottom_ != 0, other.bottom_);

                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;

                    return this;
                case MERGE_FROM_STREAM:


                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    // Reads until readTag returns 0 at the end of the input. A tag is the field
                    // number shifted left three bits, or'd with the wire type. So varint fields 1
                    // to 4 arrive as 8, 16, 24 and 32.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.left_ = input.readInt32();
                                    break;
                                case 16:
                                    this.top_ = input.readInt32();
                                    break;
                                case 24:
                                    this.right_ = input.readInt32();
                                    break;
                                case 32:
                                    this.bottom_ = input.readInt32();
                                    break;
                                // Unknown fields are skipped, so data carrying extra fields still
                                // parses. skipField returns false on an end-group tag, and that
                                // ends the loop.
                                default:
                                    boolean skipped = input.skipField(tag);
                                    if (!skipped) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached so the caller can see what was
                            // read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Only the message text of the IOException is kept. Its cause is not
                            // chained.
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(wrapped.setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                // MERGE_FROM_STREAM also ends up here by falling through after its loop, and
                // returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The unsynchronized read keeps later calls lock-free. The second check inside
                    // the lock stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (SizeInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }

        }

        /**
         * Zero values are not written, since proto3 does not send default-valued scalars. The
         * fields and conditions here must match getSerializedSize, or the computed size will
         * disagree with the bytes written.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.left_ != 0) {
                output.writeInt32(1, this.left_);
            }

            if (this.top_ != 0) {
                output.writeInt32(2, this.top_);
            }

            if (this.right_ != 0) {
                output.writeInt32(3, this.right_);
            }

            if (this.bottom_ != 0) {
                output.writeInt32(4, this.bottom_);
            }

        }

        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet. Caching holds only because a
            // built instance is no longer changed. For example, left_=300 alone costs 1 tag byte
            // plus 2 varint bytes, 3 in all. A negative int32 takes 10 varint bytes.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.left_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.left_);
                }

                if (this.top_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.top_);
                }

                if (this.right_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.right_);
                }

                if (this.bottom_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.bottom_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        static {
            // Must run after DEFAULT_INSTANCE is assigned, because static initializers run in
            // source order.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private SizeInfo() {

        }

        /**
         * Holds a private copy of the message. Each setter and clear calls copyOnWrite first, so a
         * message already returned by build() is never changed afterwards.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SizeInfo, Builder> implements SizeInfoOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getMinWidth() {
                return ((SizeInfo) this.instance).getMinWidth();
            }

            @Override
            public int getMinHeight() {
                return ((SizeInfo) this.instance).getMinHeight();
            }

            public Builder setLeft(int value) {
                this.copyOnWrite();

                ((SizeInfo) this.instance).setLeft(value);
                return this;
            }

            @Override
            public int getMaxWidth() {
                return ((SizeInfo) this.instance).getMaxWidth();
            }

            @Override
            public int getMaxHeight() {
                return ((SizeInfo) this.instance).getMaxHeight();
            }

            public Builder setTop(int value) {
                this.copyOnWrite();

                ((SizeInfo) this.instance).setTop(value);
                return this;
            }

            public Builder setRight(int value) {
                this.copyOnWrite();

                ((SizeInfo) this.instance).setRight(value);
                return this;
            }

            public Builder setBottom(int value) {
                this.copyOnWrite();

                ((SizeInfo) this.instance).setBottom(value);
                return this;
            }

            public Builder clearLeft() {
                this.copyOnWrite();

                ((SizeInfo) this.instance).clearLeft();
                return this;
            }

            public Builder clearTop() {
                this.copyOnWrite();

                ((SizeInfo) this.instance).clearTop();
                return this;
            }

            public Builder clearRight() {
                this.copyOnWrite();

                ((SizeInfo) this.instance).clearRight();
                return this;
            }

            public Builder clearBottom() {
                this.copyOnWrite();

                ((SizeInfo) this.instance).clearBottom();
                return this;
            }
        }
    }

    /**
     * Read view shared by SizeInfo and its builder. See SizeInfo.getMinWidth for which field
     * each getter reads.
     */
    public interface SizeInfoOrBuilder extends MessageLiteOrBuilder {
        int getMinWidth();

        int getMinHeight();

        int getMaxWidth();

        int getMaxHeight();
    }

    /**
     * Message with a string field 1 (value_) and an int64 field 2 (count_), exposed through
     * TrackingOrBuilder as getData and getSize. Its builder is Builder.
     */
    public static final class Tracking extends GeneratedMessageLite<Tracking, Tracking.Builder> implements TrackingOrBuilder {
        private static final Tracking DEFAULT_INSTANCE = new Tracking();
        private static volatile Parser<Tracking> PARSER;

        public static final int VALUE_FIELD_NUMBER = 1;
        private String value_ = "";

        public static final int COUNT_FIELD_NUMBER = 2;
        private long count_;


        private void clearValue() {

            // Resets to the default instance's value rather than to null, so value_ is never null.
            this.value_ = getDefaultInstance().getData();
        }

        private void clearCount() {

            this.count_ = 0L;
        }

        public static Tracking getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Tracking prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Tracking> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Tracking parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Tracking parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static Tracking parseFrom(CodedInputStream input) throws IOException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Tracking parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Tracking parseDelimitedFrom(InputStream input) throws IOException {
            return (Tracking) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Tracking parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (Tracking) parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static Tracking parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Tracking parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static Tracking parseFrom(InputStream input) throws IOException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Tracking parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (Tracking) parseFrom(DEFAULT_INSTANCE, input, registry);
        }


        private void setCount(long value) {

            this.count_ = value;
        }

        @Override
        public String getData() {
            return this.value_;
        }

        /**
         * Encodes value_ again on every call and returns a new ByteString each time.
         */
        @Override
        public ByteString getDataBytes() {
            return ByteString.copyFromUtf8(this.value_);
        }

        @Override
        public long getSize() {
            return this.count_;
        }


        /**
         * Null is rejected so value_ never holds null. writeTo and the VISIT case call isEmpty on
         * it.
         */
        private void setValue(String value) {
            if (value != null) {
                this.value_ = value;
            } else {
                throw new NullPointerException();
            }
        }

        private void setValueBytes(ByteString value) {
            if (value != null) {
                // Bytes that are not valid UTF-8 are rejected before value_ is changed.
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.value_ = value.toStringUtf8();
            } else {
                throw new NullPointerException();
            }
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Tracking();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:

                    Visitor visitor = (Visitor) arg0;
                    Tracking other = (Tracking) arg1;

                    // A non-empty value in other replaces this one, and an empty one keeps it.
                    // count_ follows the same rule with zero.
                    this.value_ = visitor.visitString(!this.value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);

                    this.count_ = visitor.visitLong(this.count_ != 0L, this.count_, other.count_ != 0L, other.count_);

                    MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;

                    return this;
                case MERGE_FROM_STREAM:

                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite registry = (ExtensionRegistryLite) arg1;
                    boolean done = false;

                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2 (length-delimited), (1 << 3)
                                // | 2. readStringRequireUtf8 fails the parse on invalid UTF-8.
                                case 10:
                                    String value = input.readStringRequireUtf8();

                                    this.value_ = value;
                                    break;
                                // Tag 16 is field 2 as a varint, (2 << 3) | 0.
                                case 16:
                                    this.count_ = input.readInt64();
                                    break;
                                default:
                                    boolean skipped = input.skipField(tag);
                                    if (!skipped) {
                                        done = true;
                                    }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(wrapped.setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                // Also reached by falling through from MERGE_FROM_STREAM once the loop ends.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Tracking.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }

                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        /**
         * Empty strings and zero counts are not written. A negative count still costs 10 varint
         * bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.value_.isEmpty()) {
                output.writeString(1, this.getData());
            }

            if (this.count_ != 0L) {
                output.writeInt64(2, this.count_);
            }

        }

        /**
         * For example, value_ "abc" with count_ 1 gives 1 tag + 1 length + 3 bytes for field 1,
         * plus 1 tag + 1 byte for field 2, 7 bytes in all.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.value_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(1, this.getData());
                }

                if (this.count_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, this.count_);
                }

                this.memoizedSerializedSize = size;
                return size;
            }
        }

        static {
            // Must stay after DEFAULT_INSTANCE is assigned, as in SizeInfo.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Tracking() {

        }

        /**
         * Builder for Tracking. Every setter and clear calls copyOnWrite before writing, as
         * PaddingInfoBuilder does.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Tracking, Builder> implements TrackingOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder clearCount() {
                this.copyOnWrite();

                ((Tracking) this.instance).clearCount();
                return this;
            }

            public Builder clearValue() {
                this.copyOnWrite();

                ((Tracking) this.instance).clearValue();
                return this;
            }

            @Override
            public String  getData() {
                return ((Tracking) this.instance).getData();
            }

            @Override
            public ByteString getDataBytes() {
                return ((Tracking) this.instance).getDataBytes();
            }

            @Override
            public long getSize() {
                return ((Tracking) this.instance).getSize();
            }

            public Builder setValue(String value) {
                this.copyOnWrite();

                ((Tracking) this.instance).setValue(value);
                return this;
            }

            public Builder setValueBytes(ByteString value) {
                this.copyOnWrite();

                ((Tracking) this.instance).setValueBytes(value);
                return this;
            }

            public Builder setCount(long value) {
                this.copyOnWrite();

                ((Tracking) this.instance).setCount(value);
                return this;
            }
        }
    }

    /**
     * Read view shared by Tracking and its builder. getData and getDataBytes read field 1, and
     * getSize reads field 2.
     */
    public interface TrackingOrBuilder extends MessageLiteOrBuilder {

        ByteString getDataBytes();
        long getSize();

        String getData();
    }

    /**
     * Proto3-style lite message for app details. A field equal to its default (0, 0.0F, "", or a
     * null icon) is treated as absent: it is neither written nor able to override another value in
     * a merge.
     */
    public static final class AppInfo extends GeneratedMessageLite<AppInfo, AppInfo.Builder> implements AppInfoOrBuilder {
        /**
         * Field numbers as used on the wire. The tags in the stream merge are these shifted left
         * three bits plus the wire type, so 5 gives 42 and 14 gives 114.
         */
        public static final int APP_VERSION_FIELD_NUMBER = 5;
        public static final int ICON_FIELD_NUMBER = 11;
        public static final int CHANGELOG_FIELD_NUMBER = 14;
        private static volatile Parser<AppInfo> PARSER;
        /**
         * Built once at class load. The clear methods and getDefaultInstance read their defaults
         * from it, so its fields must stay at their initial values.
         */
        private static final AppInfo DEFAULT_INSTANCE = new AppInfo();
        private int bitField0_;
        // field 1
        private long downloadCount_;
        // field 10
        private float rating_;
        // field 11
        private Image icon_;
        // field 12
        private long versionCode_;
        // field 15
        private long apkSize_;
        // field 2
        private String appName_ = "";
        // field 3
        private String packageName_ = "";
        // field 4
        private String developer_ = "";
        // field 5
        private String appVersion_ = "";
        // field 6
        private String description_ = "";
        // field 7
        private String privacyUrl_ = "";
        // field 8
        private String functionUrl_ = "";
        // field 9
        private String iconUrl_ = "";
        // field 13
        private Internal.ProtobufList<Tracking> item_ = GeneratedMessageLite.emptyProtobufList();
        // field 14
        private String changelog_ = "";
        // field 16
        private String md5_ = "";
        // field 17
        private String signature_ = "";

        private void setChangelogBytes(ByteString value) {
            // Bytes setters reject null and input that is not valid UTF-8, then store the decoded
            // text; only the String form is kept.
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            changelog_ = value.toStringUtf8();
        }

        private void setIcon(Image value) {
            // Null is rejected, so this cannot remove an icon; absence exists only as the initial
            // null.
            Objects.requireNonNull(value);
            icon_ = value;
        }

        private void setDeveloper(String value) {
            Objects.requireNonNull(value);
            developer_ = value;
        }

        private void clearAppName() {
            // Resets to the default instance's value, the empty string, so the field is then
            // omitted on write.
            appName_ = getDefaultInstance().getAppName();
        }

        private void setVersionCode(long value) {
            versionCode_ = value;
        }

        private void setDeveloperBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            developer_ = value.toStringUtf8();
        }

        private void setSignature(String value) {
            Objects.requireNonNull(value);
            signature_ = value;
        }

        private void clearIconUrl() {
            iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private void setSignatureBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            signature_ = value.toStringUtf8();
        }

        private void setPrivacyUrl(String value) {
            Objects.requireNonNull(value);
            privacyUrl_ = value;
        }

        private void clearFunctionUrl() {
            functionUrl_ = getDefaultInstance().getFunctionUrl();
        }

        private void setPrivacyUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            privacyUrl_ = value.toStringUtf8();
        }

        private void setAppName(String value) {
            Objects.requireNonNull(value);
            appName_ = value;
        }

        private void clearDescription() {
            description_ = getDefaultInstance().getDescription();
        }

        private void setAppNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appName_ = value.toStringUtf8();
        }

        private void setIconUrl(String value) {
            Objects.requireNonNull(value);
            iconUrl_ = value;
        }

        private void clearAppVersion() {
            appVersion_ = getDefaultInstance().getAppVersion();
        }

        private void setIconUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            iconUrl_ = value.toStringUtf8();
        }

        private void setFunctionUrl(String value) {
            Objects.requireNonNull(value);
            functionUrl_ = value;
        }

        private void clearMd5() {
            md5_ = getDefaultInstance().getMd5();
        }

        private void setFunctionUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            functionUrl_ = value.toStringUtf8();
        }

        private void setDescription(String value) {
            Objects.requireNonNull(value);
            this.description_ = value;
        }

        private void clearVersionCode() {
            // Zero is the default, so after this the version code is not written.
            versionCode_ = 0L;
        }

        private void setDescriptionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            description_ = value.toStringUtf8();
        }

        private void setAppVersion(String value) {
            Objects.requireNonNull(value);
            appVersion_ = value;
        }

        private void clearPackageName() {
            packageName_ = getDefaultInstance().getPackageName();
        }

        private void setAppVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appVersion_ = value.toStringUtf8();
        }

        private void setMd5(String value) {
            Objects.requireNonNull(value);
            md5_ = value;
        }

        private void clearRating() {
            rating_ = 0.0F;
        }

        private void setMd5Bytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            md5_ = value.toStringUtf8();
        }

        private void setPackageName(String value) {
            Objects.requireNonNull(value);
            packageName_ = value;
        }

        private void ensureItemIsMutable() {
            if (!item_.isModifiable()) {
                item_ = GeneratedMessageLite.mutableCopy(item_);
            }
        }

        private void setPackageNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            packageName_ = value.toStringUtf8();
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<AppInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder(AppInfo prototype) {
            // Starts from the empty default and merges prototype in, so only prototype's
            // non-default fields are carried over.
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        public boolean hasAppIcon() {
            return icon_ != null;
        }

        @Override
        public float getRating() {
            return rating_;
        }

        @Override
        public String getSignature() {
            return signature_;
        }

        @Override
        public long getVersionCode() {
            return versionCode_;
        }

        @Override
        public ByteString getPrivacyUrlBytes() {
            // Strings are stored decoded, so each Bytes getter re-encodes and allocates a new
            // ByteString on every call.
            return ByteString.copyFromUtf8(privacyUrl_);
        }

        @Override
        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(iconUrl_);
        }

        public TrackingOrBuilder getItemOrBuilder(int index) {
            return item_.get(index);
        }

        @Override
        public String getFunctionUrl() {
            return functionUrl_;
        }

        @Override
        public ByteString getAppNameBytes() {
            return ByteString.copyFromUtf8(appName_);
        }

        @Override
        public ByteString getFunctionUrlBytes() {
            return ByteString.copyFromUtf8(functionUrl_);
        }

        @Override
        public long getDownloadCount() {
            return downloadCount_;
        }

        @Override
        public ByteString getChangelogBytes() {
            return ByteString.copyFromUtf8(changelog_);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            int done = 0;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Every operation the message runtime needs is dispatched through here by
                    // method kind.
                    return new AppInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the item list so later additions fail instead of altering a built
                    // message; scalar and string fields need no freezing.
                    item_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        AppInfo other = (AppInfo) arg1;
                        long thisDownloadCount = downloadCount_;
                        // Presence follows proto3 rules: a scalar counts as set only when it
                        // differs from its default, so a zero in other never overrides a value
                        // here during a merge.
                        boolean hasThisDownloadCount = thisDownloadCount != 0L;
                        long otherDownloadCount = other.downloadCount_;
                        downloadCount_ = visitor.visitLong(hasThisDownloadCount, thisDownloadCount, otherDownloadCount != 0L, otherDownloadCount);
                        appName_ = visitor.visitString(!appName_.isEmpty(), appName_, !other.appName_.isEmpty(), other.appName_);
                        packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_, !other.packageName_.isEmpty(), other.packageName_);
                        developer_ = visitor.visitString(!developer_.isEmpty(), developer_, !other.developer_.isEmpty(), other.developer_);
                        appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                        description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                        privacyUrl_ = visitor.visitString(!privacyUrl_.isEmpty(), privacyUrl_, !other.privacyUrl_.isEmpty(), other.privacyUrl_);
                        functionUrl_ = visitor.visitString(!functionUrl_.isEmpty(), functionUrl_, !other.functionUrl_.isEmpty(), other.functionUrl_);
                        iconUrl_ = visitor.visitString(!iconUrl_.isEmpty(), iconUrl_, !other.iconUrl_.isEmpty(), other.iconUrl_);
                        float thisRating = rating_;
                        // In Java -0.0F == 0.0F, so a negative-zero rating counts as unset here
                        // and is also not written by writeTo.
                        boolean hasThisRating = thisRating != 0.0F;
                        float otherRating = other.rating_;
                        rating_ = visitor.visitFloat(hasThisRating, thisRating, otherRating != 0.0F, otherRating);
                        // Message fields use null for absence rather than a default value, so an
                        // empty but present icon still counts as set.
                        icon_ = visitor.visitMessage(icon_, other.icon_);
                        long thisVersionCode = versionCode_;
                        boolean hasThisVersionCode = thisVersionCode != 0L;
                        long otherVersionCode = other.versionCode_;
                        versionCode_ = visitor.visitLong(hasThisVersionCode, thisVersionCode, otherVersionCode != 0L, otherVersionCode);
                        item_ = visitor.visitList(item_, other.item_);
                        changelog_ = visitor.visitString(!changelog_.isEmpty(), changelog_, !other.changelog_.isEmpty(), other.changelog_);
                        long thisApkSize = apkSize_;
                        boolean hasThisApkSize = thisApkSize != 0L;
                        long otherApkSize = other.apkSize_;
                        apkSize_ = visitor.visitLong(hasThisApkSize, thisApkSize, otherApkSize != 0L, otherApkSize);
                        md5_ = visitor.visitString(!md5_.isEmpty(), md5_, !other.md5_.isEmpty(), other.md5_);
                        signature_ = visitor.visitString(!signature_.isEmpty(), signature_, !other.signature_.isEmpty(), other.signature_);
                        // Presence bits are OR-ed only when merging; other visitors leave them as
                        // they are.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        CodedInputStream stream = (CodedInputStream) arg0;
                        ExtensionRegistryLite lite = (ExtensionRegistryLite) arg1;
                        while (done == 0) {
                            try {
                                try {
                                    // readTag returns the decoded tag: the field number shifted
                                    // left three bits plus the wire type, or 0 at end of input.
                                    // For example, 8 is field 1 as a varint (1<<3|0), 85 is field
                                    // 10 as fixed32 (10<<3|5), and 130 is field 16
                                    // length-delimited (16<<3|2). Tags from 128 up take two bytes
                                    // on the wire.
                                    int readTag = stream.readTag();
                                    switch (readTag) {
                                        // Tag 0 means the input is exhausted; the break leaves the
                                        // switch and sets done so the loop ends.
                                        case 0:
                                            break;
                                        case 8:
                                            // For scalar and string fields a tag seen twice simply
                                            // overwrites, so the last value on the wire wins.
                                            downloadCount_ = stream.readInt64();
                                            continue;
                                        case 18:
                                            appName_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 26:
                                            packageName_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 34:
                                            developer_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 42:
                                            appVersion_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 50:
                                            description_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 58:
                                            privacyUrl_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 66:
                                            functionUrl_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 74:
                                            iconUrl_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 85:
                                            rating_ = stream.readFloat();
                                            continue;
                                        case 90:
                                            {
                                                // Merge into an already present icon message instead of replacing it
                                                GeneratedMessageLite current = icon_;
                                                GeneratedMessageLite.Builder builder;
                                                if (current != null) {
                                                    builder = (Image.Builder) current.toBuilder();
                                                } else {
                                                    builder = null;
                                                }
                                                // With no earlier icon the parsed message is kept as
                                                // it is. Otherwise the later occurrence is merged on
                                                // top, so its non-default fields override the
                                                // earlier ones and the rest survive.
                                                Image parsed = icon_ = stream.readMessage(Image.parser(), lite);
                                                if (builder != null) {
                                                    builder.mergeFrom(parsed);
                                                    icon_ = (Image) builder.buildPartial();
                                                }
                                                continue;
                                            }
                                        case 96:
                                            versionCode_ = stream.readInt64();
                                            continue;
                                        case 106:
                                            {
                                                // The list may be the shared empty list or one
                                                // frozen by MAKE_IMMUTABLE, so it is copied before
                                                // the first append. Each tag 106 adds one element,
                                                // so items keep their wire order.
                                                if (!item_.isModifiable()) {
                                                    item_ = GeneratedMessageLite.mutableCopy(item_);
                                                }
                                                item_.add(stream.readMessage(Tracking.parser(), lite));
                                                continue;
                                            }
                                        case 114:
                                            changelog_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 120:
                                            apkSize_ = stream.readInt64();
                                            continue;
                                        case 130:
                                            md5_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 138:
                                            signature_ = stream.readStringRequireUtf8();
                                            continue;
                                        default:
                                            // Unknown tags are skipped and not stored, so
                                            // re-serializing this message drops them. skipField
                                            // returns false on an end-group tag, which ends
                                            // parsing the same way end of input does.
                                            if (!stream.skipField(readTag)) {
                                                break;
                                            }
                                            continue;
                                    }
                                    done = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // The partially filled message is attached so the caller can
                                    // see how far parsing got. The checked exception is wrapped
                                    // because dynamicMethod cannot declare it.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // I/O failures become InvalidProtocolBufferException, so both
                                    // failure paths carry the same exception type and the partial
                                    // message.
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        break;
                    }
                case GET_DEFAULT_INSTANCE:
                    // Falls to the shared return of DEFAULT_INSTANCE below, as does the stream
                    // merge once parsing ends.
                    break;
                case GET_PARSER:
                    // Double-checked lazy creation. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser.
                    if (PARSER == null) {
                        synchronized (AppInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public String getPackageName() {
            return packageName_;
        }

        @Override
        public Image getIcon() {
            Image icon = icon_;
            // Never returns null: an unset icon reads as the empty default Image, and hasAppIcon
            // tells the two apart.
            return icon == null ? Image.getDefaultInstance() : icon;
        }

        @Override
        public ByteString getAppVersionBytes() {
            return ByteString.copyFromUtf8(appVersion_);
        }

        @Override
        public String getDescription() {
            return description_;
        }

        @Override
        public long getApkSize() {
            return apkSize_;
        }

        @Override
        public String getAppName() {
            return appName_;
        }

        @Override
        public String getAppVersion() {
            return appVersion_;
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. The cache is never reset here, so it stays
            // correct only if no field changes after the first call.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            // Must match writeTo exactly, with the same fields, skip conditions and order, or the
            // length prefix written for this message will not match its bytes.
            long downloadCount = downloadCount_;
            int index = 0;
            int size;
            if (downloadCount != 0L) {
                // Each term is tag plus payload. For example, downloadCount 300 costs 1 + 2 = 3
                // bytes, while any negative int64 costs 1 + 10 = 11 bytes because it is
                // sign-extended to ten varint bytes.
                size = CodedOutputStream.computeInt64Size(1, downloadCount) + 0;
            } else {
                size = 0;
            }
            if (!appName_.isEmpty()) {
                // A string costs tag + length varint + UTF-8 bytes. appName "abc" is 1 + 1 + 3 = 5
                // bytes, and md5 "abc" at field 16 is 2 + 1 + 3 = 6 because its tag needs two
                // bytes.
                size += CodedOutputStream.computeStringSize(2, getAppName());
            }
            if (!packageName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPackageName());
            }
            if (!developer_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getDeveloper());
            }
            if (!appVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getAppVersion());
            }
            if (!description_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getDescription());
            }
            if (!privacyUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getPrivacyUrl());
            }
            if (!functionUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getFunctionUrl());
            }
            if (!iconUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getIconUrl());
            }
            float rating = rating_;
            if (rating != 0.0F) {
                // A float is always the tag plus four fixed bytes, 5 bytes here.
                size += CodedOutputStream.computeFloatSize(10, rating);
            }
            // An icon set to an empty Image still counts: 1 tag byte plus a 0 length byte.
            if (icon_ != null) {
                size += CodedOutputStream.computeMessageSize(11, getIcon());
            }
            long versionCode = versionCode_;
            if (versionCode != 0L) {
                size += CodedOutputStream.computeInt64Size(12, versionCode);
            }
            // Every element is counted, even an empty one, and each carries its own tag.
            for (; index < item_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(13, item_.get(index));
            }
            if (!changelog_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, getChangelog());
            }
            long apkSize = apkSize_;
            if (apkSize != 0L) {
                size += CodedOutputStream.computeInt64Size(15, apkSize);
            }
            if (!md5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(16, getMd5());
            }
            if (!signature_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(17, getSignature());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(packageName_);
        }

        @Override
        public String getMd5() {
            return md5_;
        }

        @Override
        public int getItemCount() {
            return item_.size();
        }

        @Override
        public String getDeveloper() {
            return developer_;
        }

        @Override
        public String getIconUrl() {
            return iconUrl_;
        }

        @Override
        public ByteString getDeveloperBytes() {
            return ByteString.copyFromUtf8(developer_);
        }

        public List<? extends TrackingOrBuilder> getItemOrBuilderList() {
            return item_;
        }

        @Override
        public ByteString getMd5Bytes() {
            return ByteString.copyFromUtf8(md5_);
        }

        @Override
        public String getChangelog() {
            return changelog_;
        }

        @Override
        public List<Tracking> getItemList() {
            // Returns the internal list, not a copy; once it is made immutable, changes through it
            // fail.
            return item_;
        }

        @Override
        public String getPrivacyUrl() {
            return privacyUrl_;
        }

        @Override
        public Tracking getItem(int index) {
            return item_.get(index);
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(description_);
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            // Fields go out in field-number order 1 to 17, which differs from the declaration
            // order above. Defaults (0, 0.0F, "", null icon) are omitted.
            long downloadCount = downloadCount_;
            if (downloadCount != 0L) {
                stream.writeInt64(1, downloadCount);
            }
            if (!appName_.isEmpty()) {
                stream.writeString(2, getAppName());
            }
            if (!packageName_.isEmpty()) {
                stream.writeString(3, getPackageName());
            }
            if (!developer_.isEmpty()) {
                stream.writeString(4, getDeveloper());
            }
            if (!appVersion_.isEmpty()) {
                stream.writeString(5, getAppVersion());
            }
            if (!description_.isEmpty()) {
                stream.writeString(6, getDescription());
            }
            if (!privacyUrl_.isEmpty()) {
                stream.writeString(7, getPrivacyUrl());
            }
            if (!functionUrl_.isEmpty()) {
                stream.writeString(8, getFunctionUrl());
            }
            if (!iconUrl_.isEmpty()) {
                stream.writeString(9, getIconUrl());
            }
            float rating = rating_;
            if (rating != 0.0F) {
                stream.writeFloat(10, rating);
            }
            if (icon_ != null) {
                stream.writeMessage(11, getIcon());
            }
            long versionCode = versionCode_;
            if (versionCode != 0L) {
                stream.writeInt64(12, versionCode);
            }
            for (int index = 0; index < item_.size(); index++) {
                stream.writeMessage(13, item_.get(index));
            }
            if (!changelog_.isEmpty()) {
                stream.writeString(14, getChangelog());
            }
            long apkSize = apkSize_;
            if (apkSize != 0L) {
                stream.writeInt64(15, apkSize);
            }
            if (!md5_.isEmpty()) {
                stream.writeString(16, getMd5());
            }
            if (!signature_.isEmpty()) {
                stream.writeString(17, getSignature());
            }
        }

        @Override
        public ByteString getSignatureBytes() {
            return ByteString.copyFromUtf8(signature_);
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private AppInfo() {

        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0..size-1.
         */
        private void removeItem(int index) {
            this.ensureItemIsMutable();
            this.item_.remove(index);
        }

        private void clearDeveloper() {

            this.developer_ = getDefaultInstance().getDeveloper();
        }

        /**
         * Swaps in the shared empty list rather than clearing in place, so the next change again
         * goes through ensureItemsIsMutable.
         */
        private void clearItems() {

            this.item_ = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearPrivacyUrl() {

            this.privacyUrl_ = getDefaultInstance().getPrivacyUrl();
        }

        private void clearIcon() {

            this.icon_ = null;
        }

        public static AppInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(ByteString data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        public static AppInfo parseFrom(CodedInputStream input) throws IOException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static AppInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (AppInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (AppInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, registry);
        }

        public static AppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(byte[] data, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, data, registry);
        }

        private void setRating(float value) {

            this.rating_ = value;
        }

        /**
         * The builder is built at insertion time, so later edits to that builder do not reach the
         * stored item.
         */
        private void addItemBuilderAt(int index, Tracking.Builder builder) {
            this.ensureItemIsMutable();
            this.item_.add(index, builder.build());
        }

        /**
         * The index may equal the size, which appends. A null value throws before the list is
         * touched.
         */
        private void addItemAt(int index, Tracking value) {
            if (value != null) {
                this.ensureItemIsMutable();
                this.item_.add(index, value);
            } else {
                throw new NullPointerException();
            }
        }

        private void addItemBuilder(Tracking.Builder builder) {
            this.ensureItemIsMutable();
            this.item_.add(builder.build());
        }

        private void addItem(Tracking value) {
            if (value != null) {
                this.ensureItemIsMutable();
                this.item_.add(value);
            } else {
                throw new NullPointerException();
            }
        }

        /**
         * Built immediately, so later edits to the builder are not seen by this message.
         */
        private void setIcon(Image.Builder builder) {
            this.icon_ = (Image) builder.build();
        }

        /**
         * A missing or default icon is replaced outright. Otherwise fields set in value override
         * those of the current icon. buildPartial skips the initialization check.
         */
        private void mergeIcon(Image value) {
            if (this.icon_ != null && this.icon_ != Image.getDefaultInstance()) {
                this.icon_ = (Image) ((Image.Builder) Image.newBuilder(this.icon_).mergeFrom(value)).buildPartial();
            } else {
                this.icon_ = value;
            }
        }

        private void addAllItems(Iterable<? extends Tracking> values) {
            this.ensureItemIsMutable();
            AbstractMessageLite.addAll(values, this.item_);
        }

        private void clearDownloadCount() {

            this.downloadCount_ = 0L;
        }

        public static AppInfo parseFrom(InputStream input) throws IOException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(InputStream input, ExtensionRegistryLite registry) throws IOException {
            return (AppInfo) parseFrom(DEFAULT_INSTANCE, input, registry);
        }

        private void setItemBuilder(int index, Tracking.Builder builder) {
            this.ensureItemIsMutable();
            this.item_.set(index, builder.build());
        }

        /**
         * Replaces an existing entry, so the index must be in 0..size-1. A null value throws
         * before the list is touched.
         */
        private void setItem(int index, Tracking value) {
            if (value != null) {
                this.ensureItemIsMutable();
                this.item_.set(index, value);
            } else {
                throw new NullPointerException();
            }
        }

        private void setDownloadCount(long value) {

            this.downloadCount_ = value;
        }

        public static final int DOWNLOAD_COUNT_FIELD_NUMBER = 1;
        public static final int APP_NAME_FIELD_NUMBER = 2;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 3;
        public static final int DEVELOPER_FIELD_NUMBER = 4;
        public static final int DESCRIPTION_FIELD_NUMBER = 6;
        public static final int PRIVACY_URL_FIELD_NUMBER = 7;
        public static final int FUNCTION_URL_FIELD_NUMBER = 8;
        public static final int ICON_URL_FIELD_NUMBER = 9;
        public static final int RATING_FIELD_NUMBER = 10;
        public static final int VERSION_CODE_FIELD_NUMBER = 12;
        public static final int ITEM_FIELD_NUMBER = 13;
        public static final int APK_SIZE_FIELD_NUMBER = 15;
        public static final int MD5_FIELD_NUMBER = 16;
        public static final int SIGNATURE_FIELD_NUMBER = 17;

        private void setApkSize(long value) {
            apkSize_ = value;
        }

        private void clearApkSize() {
            apkSize_ = 0L;
        }

        private void setChangelog(String value) {
            Objects.requireNonNull(value);
            changelog_ = value;
        }

        private void clearChangelog() {
            changelog_ = getDefaultInstance().getChangelog();
        }

        private void clearSignature() {
            signature_ = getDefaultInstance().getSignature();
        }


        public static final class Builder extends GeneratedMessageLite.Builder<AppInfo, Builder> implements AppInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setChangelogBytes(ByteString value) {
                copyOnWrite();
                instance.setChangelogBytes(value);
                return this;
            }

            public Builder setIcon(Image value) {
                copyOnWrite();
                instance.setIcon(value);
                return this;
            }

            public Builder setDeveloper(String value) {
                copyOnWrite();
                instance.setDeveloper(value);
                return this;
            }

            public Builder clearAppName() {
                copyOnWrite();
                instance.clearAppName();
                return this;
            }

            public Builder setVersionCode(long value) {
                copyOnWrite();
                instance.setVersionCode(value);
                return this;
            }

            public Builder setDeveloperBytes(ByteString value) {
                copyOnWrite();
                instance.setDeveloperBytes(value);
                return this;
            }

            public Builder setSignature(String value) {
                copyOnWrite();
                instance.setSignature(value);
                return this;
            }

            public Builder clearIconUrl() {
                copyOnWrite();
                instance.clearIconUrl();
                return this;
            }

            public Builder setSignatureBytes(ByteString value) {
                copyOnWrite();
                instance.setSignatureBytes(value);
                return this;
            }

            public Builder setPrivacyUrl(String value) {
                copyOnWrite();
                instance.setPrivacyUrl(value);
                return this;
            }

            public Builder clearFunctionUrl() {
                copyOnWrite();
                instance.clearFunctionUrl();
                return this;
            }

            public Builder setPrivacyUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setPrivacyUrlBytes(value);
                return this;
            }

            public Builder setAppName(String value) {
                copyOnWrite();
                instance.setAppName(value);
                return this;
            }

            public Builder clearDescription() {
                copyOnWrite();
                instance.clearDescription();
                return this;
            }

            public Builder setAppNameBytes(ByteString value) {
                copyOnWrite();
                instance.setAppNameBytes(value);
                return this;
            }

            public Builder setIconUrl(String value) {
                copyOnWrite();
                instance.setIconUrl(value);
                return this;
            }

            public Builder clearAppVersion() {
                copyOnWrite();
                instance.clearAppVersion();
                return this;
            }

            public Builder setIconUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setIconUrlBytes(value);
                return this;
            }

            public Builder setFunctionUrl(String value) {
                copyOnWrite();
                instance.setFunctionUrl(value);
                return this;
            }

            public Builder clearMd5() {
                copyOnWrite();
                instance.clearMd5();
                return this;
            }

            public Builder setFunctionUrlBytes(ByteString value) {
                copyOnWrite();
                instance.setFunctionUrlBytes(value);
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                instance.setDescription(value);
                return this;
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                instance.clearVersionCode();
                return this;
            }

            public Builder setDescriptionBytes(ByteString value) {
                copyOnWrite();
                instance.setDescriptionBytes(value);
                return this;
            }

            public Builder setAppVersion(String value) {
                copyOnWrite();
                instance.setAppVersion(value);
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                instance.clearPackageName();
                return this;
            }

            public Builder setAppVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setAppVersionBytes(value);
                return this;
            }

            public Builder setMd5(String value) {
                copyOnWrite();
                instance.setMd5(value);
                return this;
            }

            public Builder clearRating() {
                copyOnWrite();
                instance.clearRating();
                return this;
            }

            public Builder setMd5Bytes(ByteString value) {
                copyOnWrite();
                instance.setMd5Bytes(value);
                return this;
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                instance.setPackageName(value);
                return this;
            }

            public Builder setPackageNameBytes(ByteString value) {
                copyOnWrite();
                instance.setPackageNameBytes(value);
                return this;
            }

            @Override
            public boolean hasAppIcon() {
                return instance.hasAppIcon();
            }

            @Override
            public float getRating() {
                return instance.getRating();
            }

            @Override
            public String getSignature() {
                return instance.getSignature();
            }

            @Override
            public long getVersionCode() {
                return instance.getVersionCode();
            }

            @Override
            public ByteString getPrivacyUrlBytes() {
                return instance.getPrivacyUrlBytes();
            }

            @Override
            public ByteString getIconUrlBytes() {
                return instance.getIconUrlBytes();
            }

            @Override
            public String getFunctionUrl() {
                return instance.getFunctionUrl();
            }

            @Override
            public ByteString getAppNameBytes() {
                return instance.getAppNameBytes();
            }

            @Override
            public ByteString getFunctionUrlBytes() {
                return instance.getFunctionUrlBytes();
            }

            @Override
            public long getDownloadCount() {
                return instance.getDownloadCount();
            }

            @Override
            public ByteString getChangelogBytes() {
                return instance.getChangelogBytes();
            }

            @Override
            public String getPackageName() {
                return instance.getPackageName();
            }

            @Override
            public Image getIcon() {
                return instance.getIcon();
            }

            @Override
            public ByteString getAppVersionBytes() {
                return instance.getAppVersionBytes();
            }

            @Override
            public String getDescription() {
                return instance.getDescription();
            }

            @Override
            public long getApkSize() {
                return instance.getApkSize();
            }

            @Override
            public String getAppName() {
                return instance.getAppName();
            }

            @Override
            public String getAppVersion() {
                return instance.getAppVersion();
            }

            @Override
            public ByteString getPackageNameBytes() {
                return instance.getPackageNameBytes();
            }

            @Override
            public String getMd5() {
                return instance.getMd5();
            }

            @Override
            public int getItemCount() {
                return instance.getItemCount();
            }

            @Override
            public String getDeveloper() {
                return instance.getDeveloper();
            }

            @Override
            public String getIconUrl() {
                return instance.getIconUrl();
            }

            @Override
            public ByteString getDeveloperBytes() {
                return instance.getDeveloperBytes();
            }

            @Override
            public ByteString getMd5Bytes() {
                return instance.getMd5Bytes();
            }

            @Override
            public String getChangelog() {
                return instance.getChangelog();
            }

            @Override
            public List<Tracking> getItemList() {
                return Collections.unmodifiableList(instance.getItemList());
            }

            @Override
            public String getPrivacyUrl() {
                return instance.getPrivacyUrl();
            }

            @Override
            public Tracking getItem(int index) {
                return instance.getItem(index);
            }

            @Override
            public ByteString getDescriptionBytes() {
                return instance.getDescriptionBytes();
            }

            @Override
            public ByteString getSignatureBytes() {
                return instance.getSignatureBytes();
            }

            public Builder removeItem(int index) {
                copyOnWrite();
                instance.removeItem(index);
                return this;
            }

            public Builder clearDeveloper() {
                copyOnWrite();
                instance.clearDeveloper();
                return this;
            }

            public Builder clearItems() {
                copyOnWrite();
                instance.clearItems();
                return this;
            }

            public Builder clearPrivacyUrl() {
                copyOnWrite();
                instance.clearPrivacyUrl();
                return this;
            }

            public Builder clearIcon() {
                copyOnWrite();
                instance.clearIcon();
                return this;
            }

            public Builder setRating(float value) {
                copyOnWrite();
                instance.setRating(value);
                return this;
            }

            public Builder addItemBuilderAt(int index, Tracking.Builder builder) {
                copyOnWrite();
                instance.addItemBuilderAt(index, builder);
                return this;
            }

            public Builder addItemAt(int index, Tracking value) {
                copyOnWrite();
                instance.addItemAt(index, value);
                return this;
            }

            public Builder addItemBuilder(Tracking.Builder builder) {
                copyOnWrite();
                instance.addItemBuilder(builder);
                return this;
            }

            public Builder addItem(Tracking value) {
                copyOnWrite();
                instance.addItem(value);
                return this;
            }

            public Builder setIcon(Image.Builder builder) {
                copyOnWrite();
                instance.setIcon(builder);
                return this;
            }

            public Builder mergeIcon(Image value) {
                copyOnWrite();
                instance.mergeIcon(value);
                return this;
            }

            public Builder addAllItems(Iterable<? extends Tracking> values) {
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }

            public Builder clearDownloadCount() {
                copyOnWrite();
                instance.clearDownloadCount();
                return this;
            }

            public Builder setItemBuilder(int index, Tracking.Builder builder) {
                copyOnWrite();
                instance.setItemBuilder(index, builder);
                return this;
            }

            public Builder setItem(int index, Tracking value) {
                copyOnWrite();
                instance.setItem(index, value);
                return this;
            }

            public Builder setDownloadCount(long value) {
                copyOnWrite();
                instance.setDownloadCount(value);
                return this;
            }

            public Builder setApkSize(long value) {
                copyOnWrite();
                instance.setApkSize(value);
                return this;
            }

            public Builder clearApkSize() {
                copyOnWrite();
                instance.clearApkSize();
                return this;
            }

            public Builder setChangelog(String value) {
                copyOnWrite();
                instance.setChangelog(value);
                return this;
            }

            public Builder clearChangelog() {
                copyOnWrite();
                instance.clearChangelog();
                return this;
            }

            public Builder clearSignature() {
                copyOnWrite();
                instance.clearSignature();
                return this;
            }
        }
    }

    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
        boolean hasAppIcon();

        float getRating();

        String getSignature();

        long getVersionCode();

        ByteString getPrivacyUrlBytes();

        ByteString getIconUrlBytes();

        String getFunctionUrl();

        ByteString getAppNameBytes();

        ByteString getFunctionUrlBytes();

        long getDownloadCount();

        ByteString getChangelogBytes();

        String getPackageName();

        Image getIcon();

        ByteString getAppVersionBytes();

        String getDescription();

        long getApkSize();

        String getAppName();

        String getAppVersion();

        ByteString getPackageNameBytes();

        String getMd5();

        int getItemCount();

        String getDeveloper();

        String getIconUrl();

        ByteString getDeveloperBytes();

        ByteString getMd5Bytes();

        String getChangelog();

        List<Tracking> getItemList();

        String getPrivacyUrl();

        Tracking getItem(int index);

        ByteString getDescriptionBytes();

        ByteString getSignatureBytes();
    }

    /**
     * A single count, field 1. Its numbering is a reconstruction: no file holds its wire code.
     */
    public static final class Count extends GeneratedMessageLite<Count, Count.Builder> implements CountOrBuilder {
        private static final Count DEFAULT_INSTANCE = new Count();
        private static volatile Parser<Count> PARSER;
        public static final int COUNT_FIELD_NUMBER = 1;
        private int count_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Count() {
        }

        @Override
        public int getCount() {
            return count_;
        }

        private void setCount(int value) {
            count_ = value;
        }

        private void clearCount() {
            count_ = 0;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Count();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Count other = (Count) arg1;
                    count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    count_ = input.readInt32();
                                    continue;
                                }
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Count.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (count_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, count_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (count_ != 0) {
                output.writeInt32(1, count_);
            }
        }

        public static Count getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Count prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Count> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Count parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Count parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Count parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Count parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Count parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Count parseFrom(InputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Count parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Count parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Count parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Count parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Count, Builder> implements CountOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getCount() {
                return instance.getCount();
            }

            public Builder setCount(int value) {
                copyOnWrite();
                instance.setCount(value);
                return this;
            }

            public Builder clearCount() {
                copyOnWrite();
                instance.clearCount();
                return this;
            }
        }
    }

    public interface CountOrBuilder extends MessageLiteOrBuilder {
        int getCount();
    }

    /**
     * Placement id, image and count. Its numbering is a reconstruction: no file holds its wire code.
     */
    public static final class Placement extends GeneratedMessageLite<Placement, Placement.Builder> implements PlacementOrBuilder {
        private static final Placement DEFAULT_INSTANCE = new Placement();
        private static volatile Parser<Placement> PARSER;
        public static final int PLACEMENT_ID_FIELD_NUMBER = 1;
        public static final int IMAGE_FIELD_NUMBER = 2;
        public static final int COUNT_FIELD_NUMBER = 3;
        private String placementId_ = "";
        private Image image_;
        private int count_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Placement() {
        }

        @Override
        public String getPlacementId() {
            return placementId_;
        }

        @Override
        public ByteString getPlacementIdBytes() {
            return ByteString.copyFromUtf8(placementId_);
        }

        private void setPlacementId(String value) {
            Objects.requireNonNull(value);
            placementId_ = value;
        }

        private void setPlacementIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            placementId_ = value.toStringUtf8();
        }

        private void clearPlacementId() {
            placementId_ = getDefaultInstance().getPlacementId();
        }

        @Override
        public boolean hasImage() {
            return image_ != null;
        }

        @Override
        public Image getImage() {
            return image_ == null ? Image.getDefaultInstance() : image_;
        }

        private void setImage(Image value) {
            Objects.requireNonNull(value);
            image_ = value;
        }

        private void setImage(Image.Builder builderForValue) {
            image_ = builderForValue.build();
        }

        private void mergeImage(Image value) {
            if (image_ != null && image_ != Image.getDefaultInstance()) {
                image_ = Image.newBuilder(image_).mergeFrom(value).buildPartial();
            } else {
                image_ = value;
            }
        }

        private void clearImage() {
            image_ = null;
        }

        @Override
        public int getCount() {
            return count_;
        }

        private void setCount(int value) {
            count_ = value;
        }

        private void clearCount() {
            count_ = 0;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Placement();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Placement other = (Placement) arg1;
                    placementId_ = visitor.visitString(!placementId_.isEmpty(), placementId_, !other.placementId_.isEmpty(), other.placementId_);
                    image_ = visitor.visitMessage(image_, other.image_);
                    count_ = visitor.visitInt(count_ != 0, count_, other.count_ != 0, other.count_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    placementId_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 18) {
                                    Image.Builder subBuilder = image_ != null ? image_.toBuilder() : null;
                                    image_ = input.readMessage(Image.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(image_);
                                        image_ = subBuilder.buildPartial();
                                    }
                                    continue;
                                }
                                if (tag == 24) {
                                    count_ = input.readInt32();
                                    continue;
                                }
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Placement.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!placementId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getPlacementId());
            }
            if (image_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getImage());
            }
            if (count_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, count_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!placementId_.isEmpty()) {
                output.writeString(1, getPlacementId());
            }
            if (image_ != null) {
                output.writeMessage(2, getImage());
            }
            if (count_ != 0) {
                output.writeInt32(3, count_);
            }
        }

        public static Placement getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Placement prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Placement> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Placement parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Placement parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Placement parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Placement parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Placement parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Placement parseFrom(InputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Placement parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Placement parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Placement parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Placement parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Placement, Builder> implements PlacementOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getPlacementId() {
                return instance.getPlacementId();
            }

            @Override
            public ByteString getPlacementIdBytes() {
                return instance.getPlacementIdBytes();
            }

            public Builder setPlacementId(String value) {
                copyOnWrite();
                instance.setPlacementId(value);
                return this;
            }

            public Builder setPlacementIdBytes(ByteString value) {
                copyOnWrite();
                instance.setPlacementIdBytes(value);
                return this;
            }

            public Builder clearPlacementId() {
                copyOnWrite();
                instance.clearPlacementId();
                return this;
            }

            @Override
            public boolean hasImage() {
                return instance.hasImage();
            }

            @Override
            public Image getImage() {
                return instance.getImage();
            }

            public Builder setImage(Image value) {
                copyOnWrite();
                instance.setImage(value);
                return this;
            }

            public Builder setImage(Image.Builder builderForValue) {
                copyOnWrite();
                instance.setImage(builderForValue);
                return this;
            }

            public Builder mergeImage(Image value) {
                copyOnWrite();
                instance.mergeImage(value);
                return this;
            }

            public Builder clearImage() {
                copyOnWrite();
                instance.clearImage();
                return this;
            }

            @Override
            public int getCount() {
                return instance.getCount();
            }

            public Builder setCount(int value) {
                copyOnWrite();
                instance.setCount(value);
                return this;
            }

            public Builder clearCount() {
                copyOnWrite();
                instance.clearCount();
                return this;
            }
        }
    }

    public interface PlacementOrBuilder extends MessageLiteOrBuilder {
        boolean hasImage();

        String getPlacementId();

        Image getImage();

        ByteString getPlacementIdBytes();

        int getCount();
    }

    /**
     * Token, code and file size. Its numbering is a reconstruction: no file holds its wire code.
     */
    public static final class AdMeta extends GeneratedMessageLite<AdMeta, AdMeta.Builder> implements AdMetaOrBuilder {
        private static final AdMeta DEFAULT_INSTANCE = new AdMeta();
        private static volatile Parser<AdMeta> PARSER;
        public static final int TOKEN_FIELD_NUMBER = 1;
        public static final int CODE_FIELD_NUMBER = 2;
        public static final int FILE_SIZE_FIELD_NUMBER = 3;
        private String token_ = "";
        private int code_;
        private long fileSize_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private AdMeta() {
        }

        @Override
        public String getToken() {
            return token_;
        }

        @Override
        public ByteString getTokenBytes() {
            return ByteString.copyFromUtf8(token_);
        }

        private void setToken(String value) {
            Objects.requireNonNull(value);
            token_ = value;
        }

        private void setTokenBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            token_ = value.toStringUtf8();
        }

        private void clearToken() {
            token_ = getDefaultInstance().getToken();
        }

        @Override
        public int getCode() {
            return code_;
        }

        private void setCode(int value) {
            code_ = value;
        }

        private void clearCode() {
            code_ = 0;
        }

        @Override
        public long getFileSize() {
            return fileSize_;
        }

        private void setFileSize(long value) {
            fileSize_ = value;
        }

        private void clearFileSize() {
            fileSize_ = 0L;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AdMeta();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    AdMeta other = (AdMeta) arg1;
                    token_ = visitor.visitString(!token_.isEmpty(), token_, !other.token_.isEmpty(), other.token_);
                    code_ = visitor.visitInt(code_ != 0, code_, other.code_ != 0, other.code_);
                    fileSize_ = visitor.visitLong(fileSize_ != 0L, fileSize_, other.fileSize_ != 0L, other.fileSize_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 10) {
                                    token_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 16) {
                                    code_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 24) {
                                    fileSize_ = input.readInt64();
                                    continue;
                                }
                                if (input.skipField(tag)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (AdMeta.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!token_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getToken());
            }
            if (code_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, code_);
            }
            if (fileSize_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, fileSize_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!token_.isEmpty()) {
                output.writeString(1, getToken());
            }
            if (code_ != 0) {
                output.writeInt32(2, code_);
            }
            if (fileSize_ != 0L) {
                output.writeInt64(3, fileSize_);
            }
        }

        public static AdMeta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AdMeta prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<AdMeta> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static AdMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdMeta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdMeta parseFrom(InputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdMeta parseFrom(InputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdMeta parseFrom(CodedInputStream data) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdMeta parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdMeta parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AdMeta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<AdMeta, Builder> implements AdMetaOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getToken() {
                return instance.getToken();
            }

            @Override
            public ByteString getTokenBytes() {
                return instance.getTokenBytes();
            }

            public Builder setToken(String value) {
                copyOnWrite();
                instance.setToken(value);
                return this;
            }

            public Builder setTokenBytes(ByteString value) {
                copyOnWrite();
                instance.setTokenBytes(value);
                return this;
            }

            public Builder clearToken() {
                copyOnWrite();
                instance.clearToken();
                return this;
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            @Override
            public long getFileSize() {
                return instance.getFileSize();
            }

            public Builder setFileSize(long value) {
                copyOnWrite();
                instance.setFileSize(value);
                return this;
            }

            public Builder clearFileSize() {
                copyOnWrite();
                instance.clearFileSize();
                return this;
            }
        }
    }

    public interface AdMetaOrBuilder extends MessageLiteOrBuilder {
        String getToken();

        ByteString getTokenBytes();

        int getCode();

        long getFileSize();
    }

    /**
     * Message-typed fields (placement, count, appInfo, sizeInfo, action, secondaryAction,
     * creative) use null to mean unset. Their getters return the type's default instance instead,
     * and the has methods report the null check. Repeated fields start as the shared empty list.
     */
    public static final class Ad extends GeneratedMessageLite<Ad, Ad.Builder> implements AdOrBuilder {
        /**
         * These numbers are the wire tags for their fields. Changing one makes previously encoded
         * Ad data decode into a different field or be skipped.
         */
        public static final int AD_ID_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int BID_TYPE_FIELD_NUMBER = 3;
        public static final int DEEP_LINK_URLS_FIELD_NUMBER = 8;
        public static final int DEEP_LINKS_FIELD_NUMBER = 10;
        public static final int SIZE_INFO_FIELD_NUMBER = 13;
        public static final int SECONDARY_ACTION_FIELD_NUMBER = 16;
        public static final int COST_TIME_FIELD_NUMBER = 18;
        private static final Ad DEFAULT_INSTANCE = new Ad();
        private int impressionLimit;
        private int clickLimit;
        private Placement placement;
        private Count count;
        private long timestamp;
        private int bidType;
        private AppInfo appInfo;
        private SizeInfo sizeInfo;
        private Action action;
        private Action secondaryAction;
        private Creative creative;
        private long costTime;
        private int priority;
        private long duration;
        private String adId = "";
        private Internal.ProtobufList<String> categories = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> subCategories = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> brands = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> clickUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> deepLinkUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> closeUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> deepLinks = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> hosts = GeneratedMessageLite.emptyProtobufList();
        private String extraParams = "";
        private Internal.ProtobufList<AdMeta> adMetas = GeneratedMessageLite.emptyProtobufList();

        /**
         * The builder is built at call time, so later changes to that builder do not reach this
         * message. There is no null check of its own; a null builder fails on build.
         */
        private void setCreative(Creative.Builder builder) {
            creative = builder.build();
        }

        /**
         * When no creative is set, or the stored one is the shared default instance, value is
         * stored as is and not merged, so the field then holds the caller's object. Otherwise
         * value's fields are laid over the current ones through a builder. buildPartial skips the
         * initialization check that build would make.
         */
        private void mergeCreative(Creative value) {
            Creative current = creative;
            creative = current != null && current != Creative.getDefaultInstance() ? Creative.newBuilder(creative).mergeFrom(value).buildPartial() : value;
        }

        private void setSizeInfo(SizeInfo.Builder builder) {
            sizeInfo = builder.build();
        }

        /**
         * Same rule as mergeCreative: an unset or default size info is replaced by value, not
         * merged.
         */
        private void mergeSizeInfo(SizeInfo value) {
            SizeInfo current = sizeInfo;
            sizeInfo = current != null && current != SizeInfo.getDefaultInstance() ? SizeInfo.newBuilder(sizeInfo).mergeFrom(value).buildPartial() : value;
        }

        /**
         * Makes the list mutable first, so adding to a message whose adMetas is still the shared
         * empty list never changes that shared list.
         */
        private void addAdMetas(AdMeta.Builder builder) {
            ensureAdMetasIsMutable();
            adMetas.add(builder.build());
        }

        private void addAdMetas(AdMeta value) {
            Objects.requireNonNull(value);
            ensureAdMetasIsMutable();
            adMetas.add(value);
        }

        private void addAllBrands(Iterable<String> values) {
            ensureBrandsIsMutable();
            AbstractMessageLite.addAll(values, brands);
        }

        private void addBrands(String value) {
            Objects.requireNonNull(value);
            ensureBrandsIsMutable();
            brands.add(value);
        }

        /**
         * This reassigns the shared empty list rather than emptying in place. The next add copies
         * again through ensureDeepLinkUrlsIsMutable, and any list handed out earlier keeps its
         * contents.
         */
        private void clearDeepLinkUrls() {
            deepLinkUrls = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Decodes against DEFAULT_INSTANCE. Malformed or truncated input throws instead of
         * returning a partly filled Ad.
         */
        public static Ad parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Ad parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The index must already exist, because set replaces and does not grow the list. An index
         * outside 0 to getAdMetasCount() - 1 throws.
         */
        private void setAdMetas(int index, AdMeta.Builder builder) {
            ensureAdMetasIsMutable();
            adMetas.set(index, builder.build());
        }

        private void setAdMetas(int index, AdMeta value) {
            Objects.requireNonNull(value);
            ensureAdMetasIsMutable();
            adMetas.set(index, value);
        }

        /**
         * Same rule as setAdMetas: replaces an existing entry only; an out-of-range index throws.
         */
        private void setDeepLinkUrls(int index, String value) {
            Objects.requireNonNull(value);
            ensureDeepLinkUrlsIsMutable();
            deepLinkUrls.set(index, value);
        }

        private void setDuration(long duration) {
            this.duration = duration;
        }

        /**
         * The UTF-8 check runs before the list is copied or changed, so invalid bytes throw and
         * leave deepLinkUrls as it was. The bytes are stored decoded as a String.
         */
        private void addDeepLinkUrlsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureDeepLinkUrlsIsMutable();
            deepLinkUrls.add(value.toStringUtf8());
        }

        /**
         * The message is stored by reference, not copied, so the caller must not change it
         * afterwards.
         */
        private void setAppInfo(AppInfo appInfo) {
            Objects.requireNonNull(appInfo);
            this.appInfo = appInfo;
        }

        private void setCount(Count value) {
            Objects.requireNonNull(value);
            count = value;
        }

        private void setSecondaryAction(Action.Builder builder) {
            secondaryAction = builder.build();
        }

        /**
         * Same rule as mergeCreative: an unset or default secondary action is replaced by value.
         */
        private void mergeSecondaryAction(Action value) {
            Action current = this.secondaryAction;
            this.secondaryAction = current != null && current != Action.getDefaultInstance() ? Action.newBuilder(this.secondaryAction).mergeFrom(value).buildPartial() : value;
        }

        private void setPlacement(Placement value) {
            Objects.requireNonNull(value);
            placement = value;
        }

        private void setCreative(Creative value) {
            Objects.requireNonNull(value);
            creative = value;
        }

        private void setSizeInfo(SizeInfo value) {
            Objects.requireNonNull(value);
            sizeInfo = value;
        }

        /**
         * The list is made mutable before anything is appended, so even an empty iterable forces
         * the copy of a shared list.
         */
        private void addAllDeepLinkUrls(Iterable<String> values) {
            ensureDeepLinkUrlsIsMutable();
            AbstractMessageLite.addAll(values, deepLinkUrls);
        }

        private void addDeepLinkUrls(String value) {
            Objects.requireNonNull(value);
            ensureDeepLinkUrlsIsMutable();
            deepLinkUrls.add(value);
        }

        private void clearClickUrls() {
            clickUrls = GeneratedMessageLite.emptyProtobufList();
        }

        private void setClickUrls(int index, String value) {
            Objects.requireNonNull(value);
            ensureClickUrlsIsMutable();
            clickUrls.set(index, value);
        }

        private void setCostTime(long value) {
            costTime = value;
        }

        private void addClickUrlsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureClickUrlsIsMutable();
            clickUrls.add(value.toStringUtf8());
        }

        private void setAction(Action value) {
            Objects.requireNonNull(value);
            action = value;
        }

        private void addAllClickUrls(Iterable<String> values) {
            ensureClickUrlsIsMutable();
            AbstractMessageLite.addAll(values, clickUrls);
        }

        private void addClickUrls(String value) {
            Objects.requireNonNull(value);
            ensureClickUrlsIsMutable();
            clickUrls.add(value);
        }

        /**
         * Zero is also the value a fresh Ad has, so a cleared duration cannot be told apart from
         * one never set.
         */
        private void clearDuration() {
            duration = 0L;
        }

        private void setDeepLinks(int index, String value) {
            Objects.requireNonNull(value);
            ensureDeepLinksIsMutable();
            deepLinks.set(index, value);
        }

        private void addDeepLinksBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureDeepLinksIsMutable();
            deepLinks.add(value.toStringUtf8());
        }

        private void setSecondaryAction(Action secondaryAction) {
            Objects.requireNonNull(secondaryAction);
            this.secondaryAction = secondaryAction;
        }

        private void addAllAdMetas(Iterable<? extends AdMeta> values) {
            ensureAdMetasIsMutable();
            AbstractMessageLite.addAll(values, adMetas);
        }

        private void addDeepLinks(String value) {
            Objects.requireNonNull(value);
            ensureDeepLinksIsMutable();
            deepLinks.add(value);
        }

        /**
         * Same reassignment as clearDeepLinkUrls, so earlier references to the adMetas list are
         * not emptied.
         */
        private void clearAdMetas() {
            adMetas = GeneratedMessageLite.emptyProtobufList();
        }

        private void setHosts(int index, String value) {
            Objects.requireNonNull(value);
            ensureHostsIsMutable();
            hosts.set(index, value);
        }

        private void addHostsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureHostsIsMutable();
            hosts.add(value.toStringUtf8());
        }

        private void addAllDeepLinks(Iterable<String> values) {
            ensureDeepLinksIsMutable();
            AbstractMessageLite.addAll(values, deepLinks);
        }

        private void addHosts(String value) {
            Objects.requireNonNull(value);
            ensureHostsIsMutable();
            hosts.add(value);
        }

        private void clearImpressionLimit() {
            impressionLimit = 0;
        }

        private void setCloseUrls(int index, String value) {
            Objects.requireNonNull(value);
            ensureCloseUrlsIsMutable();
            closeUrls.set(index, value);
        }

        private void addCloseUrlsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureCloseUrlsIsMutable();
            closeUrls.add(value.toStringUtf8());
        }

        private void addAllHosts(Iterable<String> values) {
            ensureHostsIsMutable();
            AbstractMessageLite.addAll(values, hosts);
        }

        private void addCloseUrls(String value) {
            Objects.requireNonNull(value);
            ensureCloseUrlsIsMutable();
            closeUrls.add(value);
        }

        private void clearDeepLinks() {
            deepLinks = GeneratedMessageLite.emptyProtobufList();
        }

        private void setSubCategories(int index, String value) {
            Objects.requireNonNull(value);
            ensureSubCategoriesIsMutable();
            subCategories.set(index, value);
        }

        private void addSubCategoriesBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureSubCategoriesIsMutable();
            subCategories.add(value.toStringUtf8());
        }

        private void addAllCloseUrls(Iterable<String> values) {
            ensureCloseUrlsIsMutable();
            AbstractMessageLite.addAll(values, closeUrls);
        }

        private void addSubCategories(String value) {
            Objects.requireNonNull(value);
            ensureSubCategoriesIsMutable();
            subCategories.add(value);
        }

        private void clearHosts() {
            hosts = GeneratedMessageLite.emptyProtobufList();
        }

        private void setCategories(int index, String value) {
            Objects.requireNonNull(value);
            ensureCategoriesIsMutable();
            categories.set(index, value);
        }

        private void addCategoriesBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureCategoriesIsMutable();
            categories.add(value.toStringUtf8());
        }

        private void addAllSubCategories(Iterable<String> values) {
            ensureSubCategoriesIsMutable();
            AbstractMessageLite.addAll(values, subCategories);
        }

        private void addCategories(String value) {
            Objects.requireNonNull(value);
            ensureCategoriesIsMutable();
            categories.add(value);
        }

        private void clearClickLimit() {
            clickLimit = 0;
        }

        /**
         * Malformed bytes throw InvalidProtocolBufferException. An empty ByteString decodes to an
         * Ad with every field unset.
         */
        public static Ad parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        private void addAllCategories(Iterable<String> values) {
            ensureCategoriesIsMutable();
            AbstractMessageLite.addAll(values, categories);
        }

        /**
         * A null value throws before extraParams changes, so the field is never null.
         */
        private void setExtraParams(String extraParams) {
            Objects.requireNonNull(extraParams);
            this.extraParams = extraParams;
        }

        /**
         * After this, hasPlacement is false and getPlacement returns the default instance, not
         * null.
         */
        private void clearPlacement() {
            placement = null;
        }

        /**
         * Invalid UTF-8 throws before extraParams is touched.
         */
        private void setExtraParamsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            extraParams = value.toStringUtf8();
        }

        private void setAdId(String value) {
            Objects.requireNonNull(value);
            adId = value;
        }

        private void clearCreative() {
            creative = null;
        }

        private void setAdIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            adId = value.toStringUtf8();
        }

        private void clearPriority() {
            priority = 0;
        }

        /**
         * After this, hasSizeInfo is false and getSizeInfo-style reads fall back to the default
         * instance.
         */
        private void clearSizeInfo() {
            sizeInfo = null;
        }

        private void clearCostTime() {
            costTime = 0L;
        }

        /**
         * Resets to whatever the default instance holds, so a cleared adId and a never-set one
         * compare equal.
         */
        private void clearAdId() {
            adId = getDefaultInstance().getAdId();
        }

        private void clearCloseUrls() {
            closeUrls = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearSecondaryAction() {
            secondaryAction = null;
        }

        private void clearSubCategories() {
            subCategories = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearCategories() {
            categories = GeneratedMessageLite.emptyProtobufList();
        }

        // Lists start out as the shared immutable instance and are copied on the first write.
        private void ensureBrandsIsMutable() {
            if (!brands.isModifiable()) {
                brands = GeneratedMessageLite.mutableCopy(brands);
            }
        }

        private void ensureDeepLinkUrlsIsMutable() {
            if (!deepLinkUrls.isModifiable()) {
                deepLinkUrls = GeneratedMessageLite.mutableCopy(deepLinkUrls);
            }
        }

        private void ensureClickUrlsIsMutable() {
            if (!clickUrls.isModifiable()) {
                clickUrls = GeneratedMessageLite.mutableCopy(clickUrls);
            }
        }

        /**
         * mutableCopy leaves the original list untouched. Messages or callers still holding it do
         * not see adds made after this point.
         */
        private void ensureAdMetasIsMutable() {
            if (!adMetas.isModifiable()) {
                adMetas = GeneratedMessageLite.mutableCopy(adMetas);
            }
        }

        private void ensureDeepLinksIsMutable() {
            if (!deepLinks.isModifiable()) {
                deepLinks = GeneratedMessageLite.mutableCopy(deepLinks);
            }
        }

        private void ensureHostsIsMutable() {
            if (!hosts.isModifiable()) {
                hosts = GeneratedMessageLite.mutableCopy(hosts);
            }
        }

        private void ensureCloseUrlsIsMutable() {
            if (!closeUrls.isModifiable()) {
                closeUrls = GeneratedMessageLite.mutableCopy(closeUrls);
            }
        }

        /**
         * Starts from an empty builder and merges the prototype in. Set message fields and scalars
         * are copied, and repeated fields are appended onto the builder's empty lists.
         */
        public static Builder newBuilder(Ad prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        private void ensureSubCategoriesIsMutable() {
            if (!subCategories.isModifiable()) {
                subCategories = GeneratedMessageLite.mutableCopy(subCategories);
            }
        }

        @Override
        public int getImpressionLimit() {
            return impressionLimit;
        }

        /**
         * Returns the backing list itself, not a copy, so it reflects later adds and clears made
         * through this message.
         */
        @Override
        public List<String> getBrandsList() {
            return brands;
        }

        @Override
        public ByteString getSubCategoriesBytes(int index) {
            // Re-encodes the string on every call, so each call yields a new ByteString. The index
            // must lie in 0 to getSubCategoriesCount() - 1.
            return ByteString.copyFromUtf8(subCategories.get(index));
        }

        @Override
        public String getAdId() {
            return adId;
        }

        @Override
        public ByteString getBrandsBytes(int index) {
            return ByteString.copyFromUtf8(brands.get(index));
        }

        /**
         * The same list object as getAdMetasList, typed as read-only views.
         */
        public List<? extends AdMetaOrBuilder> getAdMetasOrBuilderList() {
            return adMetas;
        }

        @Override
        public boolean hasAppInfo() {
            return appInfo != null;
        }

        @Override
        public String getCategories(int index) {
            return categories.get(index);
        }

        @Override
        public String getBrands(int index) {
            return brands.get(index);
        }

        @Override
        public ByteString getDeepLinksBytes(int index) {
            return ByteString.copyFromUtf8(deepLinks.get(index));
        }

        @Override
        public List<String> getCloseUrlsList() {
            return closeUrls;
        }

        @Override
        public TapAdReq.BidType getBidType() {
            // forNumber returns null for numbers with no BidType constant, and that is mapped to
            // UNRECOGNIZED, so this never returns null. The raw number is still kept: if the
            // stored value is 99 and 99 has no constant, this returns UNRECOGNIZED while
            // getBidTypeValue returns 99.
            TapAdReq.BidType type = TapAdReq.BidType.forNumber(bidType);
            return type == null ? TapAdReq.BidType.UNRECOGNIZED : type;
        }

        @Override
        public int getAdMetasCount() {
            return adMetas.size();
        }

        public AdMetaOrBuilder getAdMetasOrBuilder(int index) {
            return adMetas.get(index);
        }

        @Override
        public Action getAction() {
            // Never returns null. An unset action and one set to the default instance read the
            // same here.
            Action result = action;
            return result == null ? Action.getDefaultInstance() : result;
        }

        @Override
        public List<AdMeta> getAdMetasList() {
            return adMetas;
        }

        @Override
        public List<String> getCategoriesList() {
            return categories;
        }

        @Override
        public int getCategoriesCount() {
            return categories.size();
        }

        @Override
        public List<String> getDeepLinksList() {
            return deepLinks;
        }

        @Override
        public boolean hasSizeInfo() {
            // True even when the stored SizeInfo equals the default instance, because only null
            // counts as unset.
            return sizeInfo != null;
        }

        @Override
        public boolean hasCount() {
            return count != null;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getBidTypeValue() {
            return bidType;
        }

        @Override
        public boolean hasSecondaryAction() {
            return secondaryAction != null;
        }

        @Override
        public int getCloseUrlsCount() {
            return closeUrls.size();
        }

        @Override
        public List<String> getHostsList() {
            return hosts;
        }

        @Override
        public String getExtraParams() {
            return extraParams;
        }

        @Override
        public Creative getCreative() {
            // Never returns null; an unset creative reads as the default instance, so use
            // hasCreative-style checks on the field to tell them apart.
            Creative result = creative;
            return result == null ? Creative.getDefaultInstance() : result;
        }

        @Override
        public Count getCount() {
            // Never returns null; check hasCount to tell an unset count from a default one.
            Count result = count;
            return result == null ? Count.getDefaultInstance() : result;
        }

        @Override
        public boolean hasPlacement() {
            return placement != null;
        }

        @Override
        public List<String> getSubCategoriesList() {
            return subCategories;
        }

        @Override
        public ByteString getCategoriesBytes(int index) {
            return ByteString.copyFromUtf8(categories.get(index));
        }

        @Override
        public long getCostTime() {
            return costTime;
        }

        @Override
        public AdMeta getAdMetas(int index) {
            return adMetas.get(index);
        }

        @Override
        public Placement getPlacement() {
            // Never returns null; check hasPlacement to tell an unset placement from a default
            // one.
            Placement result = placement;
            return result == null ? Placement.getDefaultInstance() : result;
        }

        @Override
        public ByteString getCloseUrlsBytes(int index) {
            return ByteString.copyFromUtf8(closeUrls.get(index));
        }
        private static volatile Parser<Ad> PARSER;

        /**
         * Presence bits. In this class they change only through a merge at VISIT.
         */
        private int bitField0;

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Fresh mutable instance for builders and the parser to fill.
                case NEW_MUTABLE_INSTANCE: {
                    return new Ad();
                }
                // A non-null result reports the message as initialized. This message has no
                // required-field checks.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes every repeated field so a built message can be shared. A later parse
                // into it copies a list before adding.
                case MAKE_IMMUTABLE: {
                    categories.makeImmutable();
                    subCategories.makeImmutable();
                    brands.makeImmutable();
                    clickUrls.makeImmutable();
                    deepLinkUrls.makeImmutable();
                    closeUrls.makeImmutable();
                    deepLinks.makeImmutable();
                    hosts.makeImmutable();
                    adMetas.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Ad other = (Ad) arg1;
                    // During a merge a string counts as set when non-empty and a number when
                    // non-zero. A zero or empty value in other therefore never overwrites a value
                    // held here.
                    adId = visitor.visitString(!adId.isEmpty(), adId, !other.adId.isEmpty(), other.adId);
                    timestamp = visitor.visitLong(timestamp != 0, timestamp, other.timestamp != 0, other.timestamp);
                    bidType = visitor.visitInt(bidType != 0, bidType, other.bidType != 0, other.bidType);
                    // During a merge, other's entries are appended after the ones held here.
                    // Duplicates are kept.
                    categories = visitor.visitList(categories, other.categories);
                    subCategories = visitor.visitList(subCategories, other.subCategories);
                    brands = visitor.visitList(brands, other.brands);
                    clickUrls = visitor.visitList(clickUrls, other.clickUrls);
                    deepLinkUrls = visitor.visitList(deepLinkUrls, other.deepLinkUrls);
                    closeUrls = visitor.visitList(closeUrls, other.closeUrls);
                    deepLinks = visitor.visitList(deepLinks, other.deepLinks);
                    hosts = visitor.visitList(hosts, other.hosts);
                    // During a merge, two set sub-messages are merged, and otherwise whichever one
                    // is non-null is taken.
                    appInfo = visitor.visitMessage(appInfo, other.appInfo);
                    sizeInfo = visitor.visitMessage(sizeInfo, other.sizeInfo);
                    extraParams = visitor.visitString(!extraParams.isEmpty(), extraParams, !other.extraParams.isEmpty(), other.extraParams);
                    action = visitor.visitMessage(action, other.action);
                    secondaryAction = visitor.visitMessage(secondaryAction, other.secondaryAction);
                    creative = visitor.visitMessage(creative, other.creative);
                    costTime = visitor.visitLong(costTime != 0, costTime, other.costTime != 0, other.costTime);
                    priority = visitor.visitInt(priority != 0, priority, other.priority != 0, other.priority);
                    duration = visitor.visitLong(duration != 0, duration, other.duration != 0, other.duration);
                    impressionLimit = visitor.visitInt(impressionLimit != 0, impressionLimit, other.impressionLimit != 0, other.impressionLimit);
                    clickLimit = visitor.visitInt(clickLimit != 0, clickLimit, other.clickLimit != 0, other.clickLimit);
                    placement = visitor.visitMessage(placement, other.placement);
                    count = visitor.visitMessage(count, other.count);
                    adMetas = visitor.visitList(adMetas, other.adMetas);
                    // Presence bits are combined only for a real merge. Any other visitor leaves
                    // bitField0 as it is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                // Reads tag/value pairs into this instance until tag 0 (end of input) or an
                // end-group tag. Each tag is the field number shifted left by three plus the wire
                // type. For example, 10 is field 1 with type 2 (length-delimited), 16 is field 2
                // with type 0 (varint), and 130 is field 16, that is 128 + 2.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                    // with an exception instead of substituting characters.
                                    adId = input.readStringRequireUtf8();
                                    break;
                                }
                                case 16: {
                                    timestamp = input.readInt64();
                                    break;
                                }
                                case 24: {
                                    bidType = input.readEnum();
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();
                                    // Lists start as the shared immutable empty list, or have been
                                    // frozen by MAKE_IMMUTABLE. The first element added during a
                                    // parse therefore needs a private mutable copy, and later adds
                                    // reuse that copy.
                                    if (!categories.isModifiable()) {
                                        categories =
                                                GeneratedMessageLite.mutableCopy(categories);
                                    }
                                    categories.add(s);
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();
                                    if (!subCategories.isModifiable()) {
                                        subCategories =
                                                GeneratedMessageLite.mutableCopy(subCategories);
                                    }
                                    subCategories.add(s);
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();
                                    if (!brands.isModifiable()) {
                                        brands =
                                                GeneratedMessageLite.mutableCopy(brands);
                                    }
                                    brands.add(s);
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();
                                    if (!clickUrls.isModifiable()) {
                                        clickUrls =
                                                GeneratedMessageLite.mutableCopy(clickUrls);
                                    }
                                    clickUrls.add(s);
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();
                                    if (!deepLinkUrls.isModifiable()) {
                                        deepLinkUrls =
                                                GeneratedMessageLite.mutableCopy(deepLinkUrls);
                                    }
                                    deepLinkUrls.add(s);
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();
                                    if (!closeUrls.isModifiable()) {
                                        closeUrls =
                                                GeneratedMessageLite.mutableCopy(closeUrls);
                                    }
                                    closeUrls.add(s);
                                    break;
                                }
                                case 82: {
                                    String s = input.readStringRequireUtf8();
                                    if (!deepLinks.isModifiable()) {
                                        deepLinks =
                                                GeneratedMessageLite.mutableCopy(deepLinks);
                                    }
                                    deepLinks.add(s);
                                    break;
                                }
                                case 90: {
                                    String s = input.readStringRequireUtf8();
                                    if (!hosts.isModifiable()) {
                                        hosts =
                                                GeneratedMessageLite.mutableCopy(hosts);
                                    }
                                    hosts.add(s);
                                    break;
                                }
                                case 98: {
                                    AppInfo.Builder subBuilder = null;
                                    // A sub-message field seen twice on the wire is merged into
                                    // the value already held, not replaced. The earlier message
                                    // becomes a builder and the new one is merged over it.
                                    // buildPartial keeps the result without an initialization
                                    // check. Later scalar values simply overwrite, and later list
                                    // entries append.
                                    if (appInfo != null) {
                                        subBuilder = appInfo.toBuilder();
                                    }
                                    appInfo = input.readMessage(AppInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(appInfo);
                                        appInfo = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 106: {
                                    SizeInfo.Builder subBuilder = null;
                                    // Same merge-on-repeat rule as field 12.
                                    if (sizeInfo != null) {
                                        subBuilder = sizeInfo.toBuilder();
                                    }
                                    sizeInfo = input.readMessage(SizeInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(sizeInfo);
                                        sizeInfo = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 114: {
                                    extraParams = input.readStringRequireUtf8();
                                    break;
                                }
                                case 122: {
                                    Action.Builder subBuilder = null;
                                    if (action != null) {
                                        subBuilder = action.toBuilder();
                                    }
                                    action = input.readMessage(Action.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(action);
                                        action = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 130: {
                                    // Same merge-on-repeat rule. Field 16 is the first whose tag,
                                    // 130, takes two varint bytes.
                                    Action.Builder subBuilder = null;
                                    if (secondaryAction != null) {
                                        subBuilder = secondaryAction.toBuilder();
                                    }
                                    secondaryAction = input.readMessage(Action.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(secondaryAction);
                                        secondaryAction = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 138: {
                                    Creative.Builder subBuilder = null;
                                    if (creative != null) {
                                        subBuilder = creative.toBuilder();
                                    }
                                    creative = input.readMessage(Creative.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(creative);
                                        creative = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 144: {
                                    costTime = input.readInt64();
                                    break;
                                }
                                case 152: {
                                    priority = input.readInt32();
                                    break;
                                }
                                case 160: {
                                    duration = input.readInt64();
                                    break;
                                }
                                case 168: {
                                    impressionLimit = input.readInt32();
                                    break;
                                }
                                case 176: {
                                    clickLimit = input.readInt32();
                                    break;
                                }
                                case 186: {
                                    Placement.Builder subBuilder = null;
                                    if (placement != null) {
                                        subBuilder = placement.toBuilder();
                                    }
                                    placement = input.readMessage(Placement.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(placement);
                                        placement = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 194: {
                                    Count.Builder subBuilder = null;
                                    if (count != null) {
                                        subBuilder = count.toBuilder();
                                    }
                                    count = input.readMessage(Count.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(count);
                                        count = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 202: {
                                    // Same copy-before-first-add rule. Each creative is parsed as
                                    // a whole AdMeta and appended, so repeated entries are kept in
                                    // wire order.
                                    if (!adMetas.isModifiable()) {
                                        adMetas =
                                                GeneratedMessageLite.mutableCopy(adMetas);
                                    }
                                    adMetas.add(
                                            input.readMessage(AdMeta.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false on an end-group tag, which ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception and then
                            // wrapped unchecked, because dynamicMethod declares no checked
                            // exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are also turned into
                            // InvalidProtocolBufferException, so callers unwrapping the
                            // RuntimeException see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Once the parse loop ends, control falls through into this case, so
                // MERGE_FROM_STREAM also returns the default instance. Callers take the parsed
                // data from this object, not from the return value.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so threads that skip the lock
                    // still see a fully built parser.
                    if (PARSER == null) {
                        synchronized (Ad.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke not handled above.
            throw new UnsupportedOperationException();
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call, and -1 means not yet computed. The cached
            // value is only right because a built message no longer changes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (!adId.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getAdId());
            }
            if (timestamp != 0L) {
                size += CodedOutputStream.computeInt64Size(2, timestamp);
            }
            // bidType_ is left off the wire when it equals the number of BidType_cpm. That enum
            // value and an unset field therefore serialize the same.
            if (bidType != TapAdReq.BidType.BidType_cpm.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, bidType);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < categories.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(categories.get(i));
                }
                size += dataSize;
                // Fields 4 to 11 have single-byte tags, so each element costs one tag byte on top
                // of its length prefix and UTF-8 bytes. For example, entries "ab" and "xyz" give
                // (1+2)+(1+3) = 7 data bytes plus 2 tag bytes, 9 in all. An empty list adds
                // nothing.
                size += 1 * getCategoriesList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < subCategories.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(subCategories.get(i));
                }
                size += dataSize;
                size += 1 * getSubCategoriesList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < brands.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(brands.get(i));
                }
                size += dataSize;
                size += 1 * getBrandsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < clickUrls.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(clickUrls.get(i));
                }
                size += dataSize;
                size += 1 * getClickUrlsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < deepLinkUrls.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(deepLinkUrls.get(i));
                }
                size += dataSize;
                size += 1 * getDeepLinkUrlsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < closeUrls.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(closeUrls.get(i));
                }
                size += dataSize;
                size += 1 * getCloseUrlsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < deepLinks.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(deepLinks.get(i));
                }
                size += dataSize;
                size += 1 * getDeepLinksList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < hosts.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(hosts.get(i));
                }
                size += dataSize;
                size += 1 * getHostsList().size();
            }
            if (appInfo != null) {
                // A sub-message is counted only when present. A present but empty one still costs
                // its tag plus a one-byte zero length.
                size += CodedOutputStream.computeMessageSize(12, getAppInfo());
            }
            if (sizeInfo != null) {
                size += CodedOutputStream.computeMessageSize(13, getSizeInfo());
            }
            if (!extraParams.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, getExtraParams());
            }
            if (action != null) {
                size += CodedOutputStream.computeMessageSize(15, getAction());
            }
            if (secondaryAction != null) {
                // Fields 16 and above need two tag bytes. computeMessageSize accounts for that
                // from the field number.
                size += CodedOutputStream.computeMessageSize(16, getSecondaryAction());
            }
            if (creative != null) {
                size += CodedOutputStream.computeMessageSize(17, getCreative());
            }
            if (costTime != 0L) {
                size += CodedOutputStream.computeInt64Size(18, costTime);
            }
            if (priority != 0) {
                size += CodedOutputStream.computeInt32Size(19, priority);
            }
            if (duration != 0L) {
                size += CodedOutputStream.computeInt64Size(20, duration);
            }
            if (impressionLimit != 0) {
                size += CodedOutputStream.computeInt32Size(21, impressionLimit);
            }
            if (clickLimit != 0) {
                size += CodedOutputStream.computeInt32Size(22, clickLimit);
            }
            if (placement != null) {
                size += CodedOutputStream.computeMessageSize(23, getPlacement());
            }
            if (count != null) {
                size += CodedOutputStream.computeMessageSize(24, getCount());
            }
            // Each creative is sized with its own tag and length prefix, because repeated messages
            // are never packed.
            for (int i = 0; i < adMetas.size(); i++) {
                size += CodedOutputStream.computeMessageSize(25, adMetas.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public ByteString getAdIdBytes() {
            // The string is encoded afresh on every call. Keep the result if it is needed more
            // than once.
            return ByteString.copyFromUtf8(adId);
        }

        @Override
        public int getSubCategoriesCount() {
            return subCategories.size();
        }

        @Override
        public String getSubCategories(int index) {
            // An index outside 0 to getSubCategoriesCount() - 1 throws IndexOutOfBoundsException.
            return subCategories.get(index);
        }

        @Override
        public List<String> getClickUrlsList() {
            // Returns the backing list itself, not a copy. After MAKE_IMMUTABLE has run, it
            // rejects changes.
            return clickUrls;
        }

        @Override
        public int getClickUrlsCount() {
            return clickUrls.size();
        }

        @Override
        public String getClickUrls(int index) {
            return clickUrls.get(index);
        }

        @Override
        public ByteString getClickUrlsBytes(int index) {
            // Encodes one entry on each call. The index rules are the same as for getClickUrl.
            return ByteString.copyFromUtf8(clickUrls.get(index));
        }

        @Override
        public List<String> getDeepLinkUrlsList() {
            // Returns deepLinkUrls_, the list read from field 8, as the backing list.
            return deepLinkUrls;
        }

        @Override
        public int getDeepLinkUrlsCount() {
            return deepLinkUrls.size();
        }

        @Override
        public String getCloseUrls(int index) {
            return closeUrls.get(index);
        }

        @Override
        public int getDeepLinksCount() {
            return deepLinks.size();
        }

        @Override
        public String getDeepLinks(int index) {
            return deepLinks.get(index);
        }

        @Override
        public int getHostsCount() {
            return hosts.size();
        }

        @Override
        public ByteString getHostsBytes(int index) {
            return ByteString.copyFromUtf8(hosts.get(index));
        }

        @Override
        public AppInfo getAppInfo() {
            // Never returns null: an unset field yields the shared AppInfo default, so presence
            // cannot be told from this getter.
            return appInfo == null ? AppInfo.getDefaultInstance() : appInfo;
        }

        @Override
        public ByteString getExtraParamsBytes() {
            return ByteString.copyFromUtf8(extraParams);
        }

        @Override
        public Action getSecondaryAction() {
            // Never returns null: an unset secondaryAction yields the shared Action default.
            return secondaryAction == null ? Action.getDefaultInstance() : secondaryAction;
        }

        @Override
        public boolean hasCreative() {
            // True only once creative has been set by parsing, merging or a builder.
            return creative != null;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public long getDuration() {
            // Returns duration_, the value read from field 20.
            return duration;
        }

        /**
         * Fields go out in ascending tag order, 1 to 25, and a new field should keep that order.
         * Scalars at their zero or empty value are left out, so a reader sees them as absent. For
         * example, adId "ab" costs 4 bytes: tag 0x0A, length 2, then the two bytes. A timestamp of
         * 300 costs 3 bytes: tag 0x10, then 0xAC 0x02.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.adId.isEmpty()) {
                output.writeString(1, getAdId());
            }
            if (this.timestamp != 0L) {
                output.writeInt64(2, this.timestamp);
            }
            // A bidType equal to BidType_cpm's number is never written, so that value travels only
            // as the absence of tag 3.
            if (this.bidType != TapAdReq.BidType.BidType_cpm.getNumber()) {
                output.writeEnum(3, this.bidType);
            }
            // Repeated strings get one tag per element, in list order. Duplicates are written each
            // time, and an empty list writes nothing.
            for (int i = 0; i < this.categories.size(); i++) {
                output.writeString(4, this.categories.get(i));
            }
            for (int i = 0; i < this.subCategories.size(); i++) {
                output.writeString(5, this.subCategories.get(i));
            }
            for (int i = 0; i < this.brands.size(); i++) {
                output.writeString(6, this.brands.get(i));
            }
            for (int i = 0; i < this.clickUrls.size(); i++) {
                output.writeString(7, this.clickUrls.get(i));
            }
            for (int i = 0; i < this.deepLinkUrls.size(); i++) {
                output.writeString(8, this.deepLinkUrls.get(i));
            }
            for (int i = 0; i < this.closeUrls.size(); i++) {
                output.writeString(9, this.closeUrls.get(i));
            }
            for (int i = 0; i < this.deepLinks.size(); i++) {
                output.writeString(10, this.deepLinks.get(i));
            }
            for (int i = 0; i < this.hosts.size(); i++) {
                output.writeString(11, this.hosts.get(i));
            }
            // Each message field is written only when its backing field is non-null. The getters
            // substitute a default instance for null, so without these checks an empty message
            // would be emitted.
            if (this.appInfo != null) {
                output.writeMessage(12, getAppInfo());
            }
            if (this.sizeInfo != null) {
                output.writeMessage(13, getSizeInfo());
            }
            if (!this.extraParams.isEmpty()) {
                output.writeString(14, getExtraParams());
            }
            if (this.action != null) {
                output.writeMessage(15, getAction());
            }
            if (this.secondaryAction != null) {
                output.writeMessage(16, getSecondaryAction());
            }
            if (this.creative != null) {
                output.writeMessage(17, getCreative());
            }
            // A negative int64 is still written, as a 10-byte varint.
            if (this.costTime != 0L) {
                output.writeInt64(18, this.costTime);
            }
            // writeInt32 sign-extends negatives, so a priority of -1 takes 10 bytes after the tag.
            if (this.priority != 0) {
                output.writeInt32(19, this.priority);
            }
            if (this.duration != 0L) {
                output.writeInt64(20, this.duration);
            }
            if (this.impressionLimit != 0) {
                output.writeInt32(21, this.impressionLimit);
            }
            if (this.clickLimit != 0) {
                output.writeInt32(22, this.clickLimit);
            }
            if (this.placement != null) {
                output.writeMessage(23, getPlacement());
            }
            if (this.count != null) {
                output.writeMessage(24, getCount());
            }
            // Creatives are length-prefixed messages, one tag-25 entry per list element.
            for (int i = 0; i < this.adMetas.size(); i++) {
                output.writeMessage(25, this.adMetas.get(i));
            }
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getDeepLinkUrlCount-1; the
         * other indexed getters behave the same way.
         */
        @Override
        public String getDeepLinkUrls(int index) {
            return deepLinkUrls.get(index);
        }

        @Override
        public boolean hasAction() {
            return action != null;
        }

        /**
         * Never returns null; a missing content yields PaddingInfo's default instance.
         */
        @Override
        public SizeInfo getSizeInfo() {
            return sizeInfo == null ? SizeInfo.getDefaultInstance() : sizeInfo;
        }

        @Override
        public String getHosts(int index) {
            // Reads from hosts, the list written under tag 11.
            return hosts.get(index);
        }

        /**
         * Returns clickLimit, the value written under tag 22.
         */
        @Override
        public int getClickLimit() {
            return clickLimit;
        }

        /**
         * Builds a new UTF-8 ByteString on every call, so repeated calls re-encode the string.
         */
        @Override
        public ByteString getDeepLinkUrlsBytes(int index) {
            return ByteString.copyFromUtf8(deepLinkUrls.get(index));
        }

        /**
         * Counts the brands list, the entries written under tag 6.
         */
        @Override
        public int getBrandsCount() {
            return brands.size();
        }

        public static final int CATEGORIES_FIELD_NUMBER = 4;
        public static final int SUB_CATEGORIES_FIELD_NUMBER = 5;
        public static final int BRANDS_FIELD_NUMBER = 6;
        public static final int CLICK_URLS_FIELD_NUMBER = 7;
        public static final int CLOSE_URLS_FIELD_NUMBER = 9;
        public static final int HOSTS_FIELD_NUMBER = 11;
        public static final int APP_INFO_FIELD_NUMBER = 12;
        public static final int EXTRA_PARAMS_FIELD_NUMBER = 14;
        public static final int ACTION_FIELD_NUMBER = 15;
        public static final int CREATIVE_FIELD_NUMBER = 17;
        public static final int PRIORITY_FIELD_NUMBER = 19;
        public static final int DURATION_FIELD_NUMBER = 20;
        public static final int IMPRESSION_LIMIT_FIELD_NUMBER = 21;
        public static final int CLICK_LIMIT_FIELD_NUMBER = 22;
        public static final int PLACEMENT_FIELD_NUMBER = 23;
        public static final int COUNT_FIELD_NUMBER = 24;
        public static final int AD_METAS_FIELD_NUMBER = 25;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Ad() {
        }

        private void ensureCategoriesIsMutable() {
            if (!categories.isModifiable()) {
                categories = GeneratedMessageLite.mutableCopy(categories);
            }
        }

        private void setTimestamp(long value) {
            timestamp = value;
        }

        private void clearTimestamp() {
            timestamp = 0L;
        }

        private void setBidTypeValue(int value) {
            bidType = value;
        }

        private void setBidType(TapAdReq.BidType value) {
            Objects.requireNonNull(value);
            bidType = value.getNumber();
        }

        private void clearBidType() {
            bidType = 0;
        }

        private void setBrands(int index, String value) {
            Objects.requireNonNull(value);
            ensureBrandsIsMutable();
            brands.set(index, value);
        }

        private void addBrandsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureBrandsIsMutable();
            brands.add(value.toStringUtf8());
        }

        private void clearBrands() {
            brands = GeneratedMessageLite.emptyProtobufList();
        }

        private void setAppInfo(AppInfo.Builder builder) {
            appInfo = builder.build();
        }

        private void mergeAppInfo(AppInfo value) {
            AppInfo current = appInfo;
            appInfo = current != null && current != AppInfo.getDefaultInstance() ? AppInfo.newBuilder(appInfo).mergeFrom(value).buildPartial() : value;
        }

        private void clearAppInfo() {
            appInfo = null;
        }

        private void clearExtraParams() {
            extraParams = getDefaultInstance().getExtraParams();
        }

        private void setAction(Action.Builder builder) {
            action = builder.build();
        }

        private void mergeAction(Action value) {
            Action current = action;
            action = current != null && current != Action.getDefaultInstance() ? Action.newBuilder(action).mergeFrom(value).buildPartial() : value;
        }

        private void clearAction() {
            action = null;
        }

        private void setPriority(int value) {
            priority = value;
        }

        private void setImpressionLimit(int value) {
            impressionLimit = value;
        }

        private void setClickLimit(int value) {
            clickLimit = value;
        }

        private void setPlacement(Placement.Builder builder) {
            placement = builder.build();
        }

        private void mergePlacement(Placement value) {
            Placement current = placement;
            placement = current != null && current != Placement.getDefaultInstance() ? Placement.newBuilder(placement).mergeFrom(value).buildPartial() : value;
        }

        private void setCount(Count.Builder builder) {
            count = builder.build();
        }

        private void mergeCount(Count value) {
            Count current = count;
            count = current != null && current != Count.getDefaultInstance() ? Count.newBuilder(count).mergeFrom(value).buildPartial() : value;
        }

        private void clearCount() {
            count = null;
        }

        private void removeAdMetas(int index) {
            ensureAdMetasIsMutable();
            adMetas.remove(index);
        }


        public static Ad getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Ad> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Ad parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ad parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Ad parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ad parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Ad parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Ad parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Ad parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static final class Builder extends GeneratedMessageLite.Builder<Ad, Builder> implements AdOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setCreative(Creative.Builder builder) {
                copyOnWrite();
                instance.setCreative(builder);
                return this;
            }

            public Builder mergeCreative(Creative value) {
                copyOnWrite();
                instance.mergeCreative(value);
                return this;
            }

            public Builder setSizeInfo(SizeInfo.Builder builder) {
                copyOnWrite();
                instance.setSizeInfo(builder);
                return this;
            }

            public Builder mergeSizeInfo(SizeInfo value) {
                copyOnWrite();
                instance.mergeSizeInfo(value);
                return this;
            }

            public Builder addAdMetas(AdMeta.Builder builder) {
                copyOnWrite();
                instance.addAdMetas(builder);
                return this;
            }

            public Builder addAdMetas(AdMeta value) {
                copyOnWrite();
                instance.addAdMetas(value);
                return this;
            }

            public Builder addAllBrands(Iterable<String> values) {
                copyOnWrite();
                instance.addAllBrands(values);
                return this;
            }

            public Builder addBrands(String value) {
                copyOnWrite();
                instance.addBrands(value);
                return this;
            }

            public Builder clearDeepLinkUrls() {
                copyOnWrite();
                instance.clearDeepLinkUrls();
                return this;
            }

            public Builder setAdMetas(int index, AdMeta.Builder builder) {
                copyOnWrite();
                instance.setAdMetas(index, builder);
                return this;
            }

            public Builder setAdMetas(int index, AdMeta value) {
                copyOnWrite();
                instance.setAdMetas(index, value);
                return this;
            }

            public Builder setDeepLinkUrls(int index, String value) {
                copyOnWrite();
                instance.setDeepLinkUrls(index, value);
                return this;
            }

            public Builder setDuration(long duration) {
                copyOnWrite();
                instance.setDuration(duration);
                return this;
            }

            public Builder addDeepLinkUrlsBytes(ByteString value) {
                copyOnWrite();
                instance.addDeepLinkUrlsBytes(value);
                return this;
            }

            public Builder setAppInfo(AppInfo appInfo) {
                copyOnWrite();
                instance.setAppInfo(appInfo);
                return this;
            }

            public Builder setCount(Count value) {
                copyOnWrite();
                instance.setCount(value);
                return this;
            }

            public Builder setSecondaryAction(Action.Builder builder) {
                copyOnWrite();
                instance.setSecondaryAction(builder);
                return this;
            }

            public Builder mergeSecondaryAction(Action value) {
                copyOnWrite();
                instance.mergeSecondaryAction(value);
                return this;
            }

            public Builder setPlacement(Placement value) {
                copyOnWrite();
                instance.setPlacement(value);
                return this;
            }

            public Builder setCreative(Creative value) {
                copyOnWrite();
                instance.setCreative(value);
                return this;
            }

            public Builder setSizeInfo(SizeInfo value) {
                copyOnWrite();
                instance.setSizeInfo(value);
                return this;
            }

            public Builder addAllDeepLinkUrls(Iterable<String> values) {
                copyOnWrite();
                instance.addAllDeepLinkUrls(values);
                return this;
            }

            public Builder addDeepLinkUrls(String value) {
                copyOnWrite();
                instance.addDeepLinkUrls(value);
                return this;
            }

            public Builder clearClickUrls() {
                copyOnWrite();
                instance.clearClickUrls();
                return this;
            }

            public Builder setClickUrls(int index, String value) {
                copyOnWrite();
                instance.setClickUrls(index, value);
                return this;
            }

            public Builder setCostTime(long value) {
                copyOnWrite();
                instance.setCostTime(value);
                return this;
            }

            public Builder addClickUrlsBytes(ByteString value) {
                copyOnWrite();
                instance.addClickUrlsBytes(value);
                return this;
            }

            public Builder setAction(Action value) {
                copyOnWrite();
                instance.setAction(value);
                return this;
            }

            public Builder addAllClickUrls(Iterable<String> values) {
                copyOnWrite();
                instance.addAllClickUrls(values);
                return this;
            }

            public Builder addClickUrls(String value) {
                copyOnWrite();
                instance.addClickUrls(value);
                return this;
            }

            public Builder clearDuration() {
                copyOnWrite();
                instance.clearDuration();
                return this;
            }

            public Builder setDeepLinks(int index, String value) {
                copyOnWrite();
                instance.setDeepLinks(index, value);
                return this;
            }

            public Builder addDeepLinksBytes(ByteString value) {
                copyOnWrite();
                instance.addDeepLinksBytes(value);
                return this;
            }

            public Builder setSecondaryAction(Action secondaryAction) {
                copyOnWrite();
                instance.setSecondaryAction(secondaryAction);
                return this;
            }

            public Builder addAllAdMetas(Iterable<? extends AdMeta> values) {
                copyOnWrite();
                instance.addAllAdMetas(values);
                return this;
            }

            public Builder addDeepLinks(String value) {
                copyOnWrite();
                instance.addDeepLinks(value);
                return this;
            }

            public Builder clearAdMetas() {
                copyOnWrite();
                instance.clearAdMetas();
                return this;
            }

            public Builder setHosts(int index, String value) {
                copyOnWrite();
                instance.setHosts(index, value);
                return this;
            }

            public Builder addHostsBytes(ByteString value) {
                copyOnWrite();
                instance.addHostsBytes(value);
                return this;
            }

            public Builder addAllDeepLinks(Iterable<String> values) {
                copyOnWrite();
                instance.addAllDeepLinks(values);
                return this;
            }

            public Builder addHosts(String value) {
                copyOnWrite();
                instance.addHosts(value);
                return this;
            }

            public Builder clearImpressionLimit() {
                copyOnWrite();
                instance.clearImpressionLimit();
                return this;
            }

            public Builder setCloseUrls(int index, String value) {
                copyOnWrite();
                instance.setCloseUrls(index, value);
                return this;
            }

            public Builder addCloseUrlsBytes(ByteString value) {
                copyOnWrite();
                instance.addCloseUrlsBytes(value);
                return this;
            }

            public Builder addAllHosts(Iterable<String> values) {
                copyOnWrite();
                instance.addAllHosts(values);
                return this;
            }

            public Builder addCloseUrls(String value) {
                copyOnWrite();
                instance.addCloseUrls(value);
                return this;
            }

            public Builder clearDeepLinks() {
                copyOnWrite();
                instance.clearDeepLinks();
                return this;
            }

            public Builder setSubCategories(int index, String value) {
                copyOnWrite();
                instance.setSubCategories(index, value);
                return this;
            }

            public Builder addSubCategoriesBytes(ByteString value) {
                copyOnWrite();
                instance.addSubCategoriesBytes(value);
                return this;
            }

            public Builder addAllCloseUrls(Iterable<String> values) {
                copyOnWrite();
                instance.addAllCloseUrls(values);
                return this;
            }

            public Builder addSubCategories(String value) {
                copyOnWrite();
                instance.addSubCategories(value);
                return this;
            }

            public Builder clearHosts() {
                copyOnWrite();
                instance.clearHosts();
                return this;
            }

            public Builder setCategories(int index, String value) {
                copyOnWrite();
                instance.setCategories(index, value);
                return this;
            }

            public Builder addCategoriesBytes(ByteString value) {
                copyOnWrite();
                instance.addCategoriesBytes(value);
                return this;
            }

            public Builder addAllSubCategories(Iterable<String> values) {
                copyOnWrite();
                instance.addAllSubCategories(values);
                return this;
            }

            public Builder addCategories(String value) {
                copyOnWrite();
                instance.addCategories(value);
                return this;
            }

            public Builder clearClickLimit() {
                copyOnWrite();
                instance.clearClickLimit();
                return this;
            }

            public Builder addAllCategories(Iterable<String> values) {
                copyOnWrite();
                instance.addAllCategories(values);
                return this;
            }

            public Builder setExtraParams(String extraParams) {
                copyOnWrite();
                instance.setExtraParams(extraParams);
                return this;
            }

            public Builder clearPlacement() {
                copyOnWrite();
                instance.clearPlacement();
                return this;
            }

            public Builder setExtraParamsBytes(ByteString value) {
                copyOnWrite();
                instance.setExtraParamsBytes(value);
                return this;
            }

            public Builder setAdId(String value) {
                copyOnWrite();
                instance.setAdId(value);
                return this;
            }

            public Builder clearCreative() {
                copyOnWrite();
                instance.clearCreative();
                return this;
            }

            public Builder setAdIdBytes(ByteString value) {
                copyOnWrite();
                instance.setAdIdBytes(value);
                return this;
            }

            public Builder clearPriority() {
                copyOnWrite();
                instance.clearPriority();
                return this;
            }

            public Builder clearSizeInfo() {
                copyOnWrite();
                instance.clearSizeInfo();
                return this;
            }

            public Builder clearCostTime() {
                copyOnWrite();
                instance.clearCostTime();
                return this;
            }

            public Builder clearAdId() {
                copyOnWrite();
                instance.clearAdId();
                return this;
            }

            public Builder clearCloseUrls() {
                copyOnWrite();
                instance.clearCloseUrls();
                return this;
            }

            public Builder clearSecondaryAction() {
                copyOnWrite();
                instance.clearSecondaryAction();
                return this;
            }

            public Builder clearSubCategories() {
                copyOnWrite();
                instance.clearSubCategories();
                return this;
            }

            public Builder clearCategories() {
                copyOnWrite();
                instance.clearCategories();
                return this;
            }

            @Override
            public int getImpressionLimit() {
                return instance.getImpressionLimit();
            }

            @Override
            public List<String> getBrandsList() {
                return Collections.unmodifiableList(instance.getBrandsList());
            }

            @Override
            public ByteString getSubCategoriesBytes(int index) {
                return instance.getSubCategoriesBytes(index);
            }

            @Override
            public String getAdId() {
                return instance.getAdId();
            }

            @Override
            public ByteString getBrandsBytes(int index) {
                return instance.getBrandsBytes(index);
            }

            @Override
            public boolean hasAppInfo() {
                return instance.hasAppInfo();
            }

            @Override
            public String getCategories(int index) {
                return instance.getCategories(index);
            }

            @Override
            public String getBrands(int index) {
                return instance.getBrands(index);
            }

            @Override
            public ByteString getDeepLinksBytes(int index) {
                return instance.getDeepLinksBytes(index);
            }

            @Override
            public List<String> getCloseUrlsList() {
                return Collections.unmodifiableList(instance.getCloseUrlsList());
            }

            @Override
            public TapAdReq.BidType getBidType() {
                return instance.getBidType();
            }

            @Override
            public int getAdMetasCount() {
                return instance.getAdMetasCount();
            }

            @Override
            public Action getAction() {
                return instance.getAction();
            }

            @Override
            public List<AdMeta> getAdMetasList() {
                return Collections.unmodifiableList(instance.getAdMetasList());
            }

            @Override
            public List<String> getCategoriesList() {
                return Collections.unmodifiableList(instance.getCategoriesList());
            }

            @Override
            public int getCategoriesCount() {
                return instance.getCategoriesCount();
            }

            @Override
            public List<String> getDeepLinksList() {
                return Collections.unmodifiableList(instance.getDeepLinksList());
            }

            @Override
            public boolean hasSizeInfo() {
                return instance.hasSizeInfo();
            }

            @Override
            public boolean hasCount() {
                return instance.hasCount();
            }

            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }

            @Override
            public int getBidTypeValue() {
                return instance.getBidTypeValue();
            }

            @Override
            public boolean hasSecondaryAction() {
                return instance.hasSecondaryAction();
            }

            @Override
            public int getCloseUrlsCount() {
                return instance.getCloseUrlsCount();
            }

            @Override
            public List<String> getHostsList() {
                return Collections.unmodifiableList(instance.getHostsList());
            }

            @Override
            public String getExtraParams() {
                return instance.getExtraParams();
            }

            @Override
            public Creative getCreative() {
                return instance.getCreative();
            }

            @Override
            public Count getCount() {
                return instance.getCount();
            }

            @Override
            public boolean hasPlacement() {
                return instance.hasPlacement();
            }

            @Override
            public List<String> getSubCategoriesList() {
                return Collections.unmodifiableList(instance.getSubCategoriesList());
            }

            @Override
            public ByteString getCategoriesBytes(int index) {
                return instance.getCategoriesBytes(index);
            }

            @Override
            public long getCostTime() {
                return instance.getCostTime();
            }

            @Override
            public AdMeta getAdMetas(int index) {
                return instance.getAdMetas(index);
            }

            @Override
            public Placement getPlacement() {
                return instance.getPlacement();
            }

            @Override
            public ByteString getCloseUrlsBytes(int index) {
                return instance.getCloseUrlsBytes(index);
            }

            @Override
            public ByteString getAdIdBytes() {
                return instance.getAdIdBytes();
            }

            @Override
            public int getSubCategoriesCount() {
                return instance.getSubCategoriesCount();
            }

            @Override
            public String getSubCategories(int index) {
                return instance.getSubCategories(index);
            }

            @Override
            public List<String> getClickUrlsList() {
                return Collections.unmodifiableList(instance.getClickUrlsList());
            }

            @Override
            public int getClickUrlsCount() {
                return instance.getClickUrlsCount();
            }

            @Override
            public String getClickUrls(int index) {
                return instance.getClickUrls(index);
            }

            @Override
            public ByteString getClickUrlsBytes(int index) {
                return instance.getClickUrlsBytes(index);
            }

            @Override
            public List<String> getDeepLinkUrlsList() {
                return Collections.unmodifiableList(instance.getDeepLinkUrlsList());
            }

            @Override
            public int getDeepLinkUrlsCount() {
                return instance.getDeepLinkUrlsCount();
            }

            @Override
            public String getCloseUrls(int index) {
                return instance.getCloseUrls(index);
            }

            @Override
            public int getDeepLinksCount() {
                return instance.getDeepLinksCount();
            }

            @Override
            public String getDeepLinks(int index) {
                return instance.getDeepLinks(index);
            }

            @Override
            public int getHostsCount() {
                return instance.getHostsCount();
            }

            @Override
            public ByteString getHostsBytes(int index) {
                return instance.getHostsBytes(index);
            }

            @Override
            public AppInfo getAppInfo() {
                return instance.getAppInfo();
            }

            @Override
            public ByteString getExtraParamsBytes() {
                return instance.getExtraParamsBytes();
            }

            @Override
            public Action getSecondaryAction() {
                return instance.getSecondaryAction();
            }

            @Override
            public boolean hasCreative() {
                return instance.hasCreative();
            }

            @Override
            public int getPriority() {
                return instance.getPriority();
            }

            @Override
            public long getDuration() {
                return instance.getDuration();
            }

            @Override
            public String getDeepLinkUrls(int index) {
                return instance.getDeepLinkUrls(index);
            }

            @Override
            public boolean hasAction() {
                return instance.hasAction();
            }

            @Override
            public SizeInfo getSizeInfo() {
                return instance.getSizeInfo();
            }

            @Override
            public String getHosts(int index) {
                return instance.getHosts(index);
            }

            @Override
            public int getClickLimit() {
                return instance.getClickLimit();
            }

            @Override
            public ByteString getDeepLinkUrlsBytes(int index) {
                return instance.getDeepLinkUrlsBytes(index);
            }

            @Override
            public int getBrandsCount() {
                return instance.getBrandsCount();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            public Builder setBidTypeValue(int value) {
                copyOnWrite();
                instance.setBidTypeValue(value);
                return this;
            }

            public Builder setBidType(TapAdReq.BidType value) {
                copyOnWrite();
                instance.setBidType(value);
                return this;
            }

            public Builder clearBidType() {
                copyOnWrite();
                instance.clearBidType();
                return this;
            }

            public Builder setBrands(int index, String value) {
                copyOnWrite();
                instance.setBrands(index, value);
                return this;
            }

            public Builder addBrandsBytes(ByteString value) {
                copyOnWrite();
                instance.addBrandsBytes(value);
                return this;
            }

            public Builder clearBrands() {
                copyOnWrite();
                instance.clearBrands();
                return this;
            }

            public Builder setAppInfo(AppInfo.Builder builder) {
                copyOnWrite();
                instance.setAppInfo(builder);
                return this;
            }

            public Builder mergeAppInfo(AppInfo value) {
                copyOnWrite();
                instance.mergeAppInfo(value);
                return this;
            }

            public Builder clearAppInfo() {
                copyOnWrite();
                instance.clearAppInfo();
                return this;
            }

            public Builder clearExtraParams() {
                copyOnWrite();
                instance.clearExtraParams();
                return this;
            }

            public Builder setAction(Action.Builder builder) {
                copyOnWrite();
                instance.setAction(builder);
                return this;
            }

            public Builder mergeAction(Action value) {
                copyOnWrite();
                instance.mergeAction(value);
                return this;
            }

            public Builder clearAction() {
                copyOnWrite();
                instance.clearAction();
                return this;
            }

            public Builder setPriority(int value) {
                copyOnWrite();
                instance.setPriority(value);
                return this;
            }

            public Builder setImpressionLimit(int value) {
                copyOnWrite();
                instance.setImpressionLimit(value);
                return this;
            }

            public Builder setClickLimit(int value) {
                copyOnWrite();
                instance.setClickLimit(value);
                return this;
            }

            public Builder setPlacement(Placement.Builder builder) {
                copyOnWrite();
                instance.setPlacement(builder);
                return this;
            }

            public Builder mergePlacement(Placement value) {
                copyOnWrite();
                instance.mergePlacement(value);
                return this;
            }

            public Builder setCount(Count.Builder builder) {
                copyOnWrite();
                instance.setCount(builder);
                return this;
            }

            public Builder mergeCount(Count value) {
                copyOnWrite();
                instance.mergeCount(value);
                return this;
            }

            public Builder clearCount() {
                copyOnWrite();
                instance.clearCount();
                return this;
            }

            public Builder removeAdMetas(int index) {
                copyOnWrite();
                instance.removeAdMetas(index);
                return this;
            }
        }
    }

    public interface AdOrBuilder extends MessageLiteOrBuilder {
        int getImpressionLimit();

        List<String> getBrandsList();

        ByteString getSubCategoriesBytes(int index);

        String getAdId();

        ByteString getBrandsBytes(int index);

        boolean hasAppInfo();

        String getCategories(int index);

        String getBrands(int index);

        ByteString getDeepLinksBytes(int index);

        List<String> getCloseUrlsList();

        TapAdReq.BidType getBidType();

        int getAdMetasCount();

        Action getAction();

        List<AdMeta> getAdMetasList();

        List<String> getCategoriesList();

        int getCategoriesCount();

        List<String> getDeepLinksList();

        boolean hasSizeInfo();

        boolean hasCount();

        long getTimestamp();

        int getBidTypeValue();

        boolean hasSecondaryAction();

        int getCloseUrlsCount();

        List<String> getHostsList();

        String getExtraParams();

        Creative getCreative();

        Count getCount();

        boolean hasPlacement();

        List<String> getSubCategoriesList();

        ByteString getCategoriesBytes(int index);

        long getCostTime();

        AdMeta getAdMetas(int index);

        Placement getPlacement();

        ByteString getCloseUrlsBytes(int index);

        ByteString getAdIdBytes();

        int getSubCategoriesCount();

        String getSubCategories(int index);

        List<String> getClickUrlsList();

        int getClickUrlsCount();

        String getClickUrls(int index);

        ByteString getClickUrlsBytes(int index);

        List<String> getDeepLinkUrlsList();

        int getDeepLinkUrlsCount();

        String getCloseUrls(int index);

        int getDeepLinksCount();

        String getDeepLinks(int index);

        int getHostsCount();

        ByteString getHostsBytes(int index);

        AppInfo getAppInfo();

        ByteString getExtraParamsBytes();

        Action getSecondaryAction();

        boolean hasCreative();

        int getPriority();

        long getDuration();

        String getDeepLinkUrls(int index);

        boolean hasAction();

        SizeInfo getSizeInfo();

        String getHosts(int index);

        int getClickLimit();

        ByteString getDeepLinkUrlsBytes(int index);

        int getBrandsCount();
    }

    /**
     * Message with fields 1 to 5. Its setters are private, so outside code changes it only through
     * Builder, which copies before each write.
     */
    public static final class AdList extends GeneratedMessageLite<AdList, AdList.Builder> implements AdListOrBuilder {
        public static final int LEVEL_FIELD_NUMBER = 1;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int DEEPLINK_FIELD_NUMBER = 3;
        public static final int SUMMARY_FIELD_NUMBER = 4;
        public static final int EVENTS_FIELD_NUMBER = 5;
        /**
         * Created lazily under double-checked locking. volatile makes sure another thread never
         * sees a half-constructed parser.
         */
        private static volatile Parser<AdList> PARSER;
        private static final AdList DEFAULT_INSTANCE = new AdList();
        private int bitField0;
        private int level_;
        private String title_ = "";
        private String deeplink_ = "";
        private String summary_ = "";
        /**
         * Starts as the shared empty list. Every write path goes through ensureEventsMutable or
         * the copy in the parse loop first.
         */
        private Internal.ProtobufList<Ad> events_ = emptyProtobufList();

        static {
            // Freezing the shared default instance means its events list rejects writes. Every new
            // builder starts from this object.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private AdList() {
        }

        @Override
        public int getCode() {
            return level_;
        }

        @Override
        public Ad getAds(int index) {
            return events_.get(index);
        }

        @Override
        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(summary_);
        }

        public static Parser<AdList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void clearDeeplink() {
            // Resets deeplink_ to whatever the default instance holds, which stays "" as
            // initialized.
            deeplink_ = getDefaultInstance().getRequestId();
        }

        @Override
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        public List<? extends AdOrBuilder> getEventsOrBuilderList() {
            return events_;
        }

        /**
         * An index outside 0..size-1 throws from the list, leaving the list unchanged.
         */
        private void removeEvents(int index) {
            ensureEventsMutable();
            events_.remove(index);
        }

        @Override
        public List<Ad> getAdsList() {
            return events_;
        }

        @Override
        public int getAdsCount() {
            return events_.size();
        }

        @Override
        public String getUrl() {
            return title_;
        }

        private void setTitleBytes(ByteString value) {
            // Null is rejected, and bytes that are not valid UTF-8 are rejected before title_ is
            // touched.
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();
        }

        public AdOrBuilder getEventsOrBuilder(int index) {
            return events_.get(index);
        }

        @Override
        public String getMessage() {
            return summary_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AdList();
                // Returning a non-null value reports the message as initialized. No field here is
                // checked for being set.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the list needs freezing, because the int and String fields cannot be
                    // changed in place.
                    events_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AdList other = (AdList) arg1;
                    // The visitor treats a scalar field as present only when it is non-zero or
                    // non-empty. As a result, merging a message whose fields are 0 or "" never
                    // overwrites values that are already set.
                    level_ = visitor.visitInt(level_ != 0, level_, other.level_ != 0, other.level_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                    deeplink_ = visitor.visitString(!deeplink_.isEmpty(), deeplink_, !other.deeplink_.isEmpty(), other.deeplink_);
                    summary_ = visitor.visitString(!summary_.isEmpty(), summary_, !other.summary_.isEmpty(), other.summary_);
                    // During a merge, repeated fields from the other message are combined with
                    // this list rather than replacing it.
                    events_ = visitor.visitList(events_, other.events_);
                    // Presence bits are OR-ed only when merging. Other visitors leave bitField0
                    // unchanged.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is (field number << 3) | wire type. So 8 is field 1 as a
                            // varint, 18 = (2 << 3) | 2 is field 2 length-delimited, and 26, 34
                            // and 42 are fields 3, 4 and 5 length-delimited.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    level_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 18) {
                                    // Invalid UTF-8 in fields 2 to 4 fails the parse here instead
                                    // of storing a damaged string.
                                    title_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 26) {
                                    deeplink_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 34) {
                                    summary_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 42) {
                                    // The list may still be the shared immutable empty list or a
                                    // frozen one, so it is copied before the first add. Repeated
                                    // field-5 entries append in wire order.
                                    if (!events_.isModifiable()) {
                                        events_ =
                                                mutableCopy(events_);
                                    }
                                    events_.add(
                                            input.readMessage(Ad.parser(), extensionRegistry));
                                    continue;
                                }
                                // Unknown fields are skipped and dropped. skipField returns false
                                // only on an end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // A tag of 0 means the input is exhausted, which ends the merge
                                // normally.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in a RuntimeException. The exception carries the partly
                            // filled message as the unfinished message.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // first, so both failure kinds reach the caller in the same wrapped
                            // form.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM has no return of its own. Once the read loop ends it falls
                // through to this case and returns DEFAULT_INSTANCE, so any statement inserted
                // between the two cases would run after every stream merge.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating two parsers.
                    if (PARSER == null) {
                        synchronized (AdList.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);

                            }
                        }
                    }
                    return PARSER;
            }
            // Any method kind not handled above is not supported by this message.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getRequestId() {
            return deeplink_;
        }

        @Override
        public ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(deeplink_);
        }

        /**
         * The builder is built at call time. Changes made to it afterwards do not reach the stored
         * element.
         */
        private void addEvents(int index, Ad.Builder builder) {
            ensureEventsMutable();
            events_.add(index, builder.build());
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. The first result is cached, so the fields
            // must not change after the size has been taken.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Default values (0 or "") are left out of the size exactly as writeTo leaves them out
            // of the output. If the two methods disagree, the length prefix written for an
            // enclosing message would be wrong.
            if (level_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, level_);
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getUrl());
            }
            if (!deeplink_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getRequestId());
            }
            if (!summary_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getMessage());
            }
            // Each element adds its own field-5 entry, tag and length prefix included, even when
            // the element itself is empty.
            for (int i = 0; i < events_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, events_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, under the same conditions used
            // in getSerializedSize.
            if (level_ != 0) {
                output.writeInt32(1, level_);
            }
            if (!title_.isEmpty()) {
                output.writeString(2, getUrl());
            }
            if (!deeplink_.isEmpty()) {
                output.writeString(3, getRequestId());
            }
            if (!summary_.isEmpty()) {
                output.writeString(4, getMessage());
            }
            for (int i = 0; i < events_.size(); i++) {
                output.writeMessage(5, events_.get(i));
            }
        }

        private void addEvents(int index, Ad value) {
            Objects.requireNonNull(value);
            ensureEventsMutable();
            events_.add(index, value);
        }

        private void clearEvents() {
            // Swaps in the shared empty list instead of clearing in place, so a list obtained
            // earlier from getAdsList keeps its elements.
            events_ = emptyProtobufList();
        }

        private void addEvents(Ad.Builder builder) {
            ensureEventsMutable();
            events_.add(builder.build());
        }

        private void clearLevel() {
            level_ = 0;
        }

        private void addEvents(Ad value) {
            Objects.requireNonNull(value);
            ensureEventsMutable();
            events_.add(value);
        }

        private void setLevel(int value) {
            level_ = value;
        }

        private void clearTitle() {
            title_ = getDefaultInstance().getUrl();
        }

        private void addAllEvents(Iterable<? extends Ad> values) {
            ensureEventsMutable();
            AbstractMessageLite.addAll(values, events_);
        }

        private void setTitle(String value) {
            Objects.requireNonNull(value);

            title_ = value;
        }

        /**
         * Same checks as setTitleBytes, here for summary_.
         */
        private void setSummaryBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            summary_ = value.toStringUtf8();
        }

        private void clearSummary() {
            summary_ = getDefaultInstance().getMessage();
        }

        private void setEvents(int index, Ad.Builder builder) {
            ensureEventsMutable();
            events_.set(index, builder.build());
        }

        private void setSummary(String value) {
            Objects.requireNonNull(value);
            summary_ = value;
        }

        public static AdList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void setEvents(int index, Ad value) {
            Objects.requireNonNull(value);
            ensureEventsMutable();
            events_.set(index, value);
        }

        private void setDeeplink(String value) {
            Objects.requireNonNull(value);

            deeplink_ = value;
        }

        public static AdList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AdList parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdList parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from a default builder and merges the prototype in, using the same
         * non-default-wins rules as VISIT.
         */
        public static Builder newBuilder(AdList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite before touching the instance, so a message already
         * returned by build() is not changed by later builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AdList, AdList.Builder> implements AdListOrBuilder {

            private Builder() {
                // A new builder begins with all fields at their defaults.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getMessageBytes() {
                return instance.getMessageBytes();
            }

            public Builder removeEvents(int index) {
                copyOnWrite();
                ((AdList) this
                        .instance).removeEvents(index);
                return this;
            }

            public Builder setLevel(int value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setLevel(value);
                return this;
            }

            @Override
            public List<Ad> getAdsList() {
                // The list is wrapped as unmodifiable so callers cannot add to it without going
                // through copyOnWrite.
                return Collections.unmodifiableList(
                        ((AdList) this
                                .instance).getAdsList());
            }

            @Override
            public int getAdsCount() {
                return instance.getAdsCount();
            }

            @Override
            public String getUrl() {
                return instance.getUrl();
            }

            @Override
            public ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }

            public Builder clearEvents() {
                copyOnWrite();
                ((AdList) this
                        .instance).clearEvents();
                return this;
            }

            public Builder clearLevel() {
                copyOnWrite();
                ((AdList) this
                        .instance).clearLevel();
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                ((AdList) this
                        .instance).clearTitle();
                return this;
            }

            public Builder clearSummary() {
                copyOnWrite();
                ((AdList) this
                        .instance).clearSummary();
                return this;
            }

            @Override
            public Ad getAds(int index) {
                return instance.getAds(index);
            }

            public Builder clearDeeplink() {
                copyOnWrite();
                ((AdList) this
                        .instance).clearDeeplink();
                return this;
            }

            @Override
            public ByteString getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }

            public Builder addEvents(int index, Ad.Builder builder) {
                copyOnWrite();
                ((AdList) this
                        .instance).addEvents(index, builder);
                return this;
            }

            public Builder addEvents(int index, Ad value) {
                copyOnWrite();
                ((AdList) this
                        .instance).addEvents(index, value);
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setTitleBytes(value);
                return this;
            }

            @Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            @Override
            public String getMessage() {
                return instance.getMessage();
            }

            public Builder addEvents(Ad.Builder builder) {
                copyOnWrite();
                ((AdList) this
                        .instance).addEvents(builder);
                return this;
            }

            public Builder addEvents(Ad value) {
                copyOnWrite();
                ((AdList) this
                        .instance).addEvents(value);
                return this;
            }

            @Override
            public int getCode() {
                return instance.getCode();
            }

            public Builder addAllEvents(Iterable<? extends Ad> values) {
                copyOnWrite();
                ((AdList) this
                        .instance).addAllEvents(values);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setTitle(value);
                return this;
            }

            public Builder setEvents(int index, Ad.Builder builder) {
                copyOnWrite();
                ((AdList) this
                        .instance).setEvents(index, builder);
                return this;
            }

            public Builder setEvents(int index, Ad value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setEvents(index, value);
                return this;
            }

            public Builder setSummaryBytes(ByteString value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setSummaryBytes(value);
                return this;
            }

            public Builder setSummary(String value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setSummary(value);
                return this;
            }

            public Builder setDeeplinkBytes(ByteString value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setDeeplinkBytes(value);
                return this;
            }

            public Builder setDeeplink(String value) {
                copyOnWrite();
                ((AdList) this
                        .instance).setDeeplink(value);
                return this;
            }
        }

        public static AdList parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Copies a frozen or shared list before the first write. Later calls find the list
         * modifiable and do nothing.
         */
        private void ensureEventsMutable() {
            if (!events_.isModifiable()) {
                events_ =
                        mutableCopy(events_);
            }
        }

        /**
         * Same checks as setTitleBytes, here for deeplink_.
         */
        private void setDeeplinkBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            deeplink_ = value.toStringUtf8();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AdList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AdList parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public interface AdListOrBuilder extends MessageLiteOrBuilder {
        ByteString getMessageBytes();

        List<Ad> getAdsList();

        int getAdsCount();

        ByteString getRequestIdBytes();

        String getRequestId();

        String getUrl();

        ByteString getUrlBytes();

        Ad getAds(int index);

        int getCode();

        String getMessage();
    }
}
