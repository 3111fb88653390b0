package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.ByteString;
import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the response message classes and their read interfaces; it has no state of its own.
 */
public final class TapAdResp {
    public interface PlacementOrBuilder extends
            MessageLiteOrBuilder {

        String getPlacementId();

        ByteString
        getPlacementIdBytes();

        int getCount2();

        boolean hasImage();

        Material getImage();

    }

    public
    interface AppInfoOrBuilder extends
            MessageLiteOrBuilder {

        String getAppId();

        ByteString
        getAppIdBytes();

        String getAppName();

        ByteString
        getAppNameBytes();

        String getAppVersion();

        ByteString
        getAppVersionBytes();

        String getAppDescription();

        ByteString
        getAppDescriptionBytes();

        String getPackageName();

        ByteString
        getPackageNameBytes();

        String getDescription2();

        ByteString
        getDescription2Bytes();

        String getDeveloper();

        ByteString
        getDeveloperBytes();

        float getRating();

        long getApkSize();

        long getDownloadCount();

        int getPermissionCount();

        String getPermissions();

        ByteString
        getPermissionsBytes();

        String getDeveloperName();

        ByteString
        getDeveloperNameBytes();

        String getPrivacyUrl();

        ByteString
        getPrivacyUrlBytes();

        String getPermissionsUrl();

        ByteString
        getPermissionsUrlBytes();

        boolean hasAppIcon();

        Material getAppIcon();

        long getUpdateTime();

        List<Extra>
        getItemList();

        Extra getItem(int index);

    }
    public interface AdListOrBuilder extends
            MessageLiteOrBuilder {

        String getId();

        ByteString
        getIdBytes();

        List<Ad>
        getAdsList();

        Ad getAds(int index);

        int getAdsCount();

        String getMessage();

        ByteString
        getMessageBytes();

        int getCode();

        String getName();

        ByteString
        getNameBytes();
    }

    /**
     * Message with five fields: a Material (1), a string (2), an int32 (3), a VideoType enum (4)
     * and an int64 (5). Accessors come from VideoOrBuilder; the field numbers, not the accessor
     * names, fix the wire layout.
     */
    public static final class ElementInfo extends
            GeneratedMessageLite<ElementInfo, ElementInfo.Builder> implements
            VideoOrBuilder {
        private static final ElementInfo DEFAULT_INSTANCE = new ElementInfo();
        private static volatile Parser<ElementInfo> PARSER;

        static {
            // The shared default instance is frozen at class load. Every builder starts from it,
            // and the clear methods read defaults from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ElementInfo() {
            title_ = "";
        }
        public static final int CONTENT_FIELD_NUMBER = 1;
        private TapAdResp.Material content_;

        @Override
        public boolean hasCover() {
            // Tells an unset cover apart from an empty one. getCover never returns null; it falls
            // back to the default Material.
            return content_ != null;
        }

        @Override
        public TapAdResp.Material getCover() {
            return content_ == null ? TapAdResp.Material.getDefaultInstance() : content_;
        }

        private void setContent(TapAdResp.Material value) {
            Objects.requireNonNull(value);
            content_ = value;
        }

        private void setContent(
                TapAdResp.Material.Builder builderForValue) {
            // builderForValue is built at this moment. Later changes to that builder do not reach
            // this message.
            content_ = builderForValue.build();
        }

        private void mergeContent(TapAdResp.Material value) {
            // When content_ is null or the shared default there is nothing to merge into, so value
            // is taken as it is. Otherwise the fields set in value override and the rest are kept.
            if (content_ != null &&
                    content_ != TapAdResp.Material.getDefaultInstance()) {
                content_ =
                        TapAdResp.Material.newBuilder(content_).mergeFrom(value).buildPartial();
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
        public int getHeight2Value() {
            return type_;
        }

        private void setHeight2Value(int value) {
            type_ = value;
        }

        @Override
        public TapAdResp.VideoType getHeight2() {
            // forNumber yields null for a number with no constant, and UNRECOGNIZED is returned
            // then. getHeight2Value still gives the raw number.
            TapAdResp.VideoType result = TapAdResp.VideoType.forNumber(type_);
            return result == null ? TapAdResp.VideoType.UNRECOGNIZED : result;
        }

        private void setHeight2(TapAdResp.VideoType value) {
            Objects.requireNonNull(value);
            type_ = value.getNumber();
        }

        private void clearHeight2() {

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
                    return new ElementInfo();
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
                    ElementInfo other = (ElementInfo) arg1;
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
                                    TapAdResp.Material.Builder subBuilder = null;
                                    if (content_ != null) {
                                        subBuilder = content_.toBuilder();
                                    }
                                    content_ = input.readMessage(TapAdResp.Material.parser(), extensionRegistry);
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
                    com.tapadn.protobuf.Parser<ElementInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ElementInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ElementInfo>(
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
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeMessageSize(1, getCover());
            }
            // For example, a five-character ASCII string in field 2 adds 1 tag byte + 1 length
            // byte + 5 = 7 bytes. An empty string adds nothing.
            if (!title_.isEmpty()) {
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeStringSize(2, getVideoUrl());
            }
            // Zero values are not written, and a reader gets the same zero back. A negative value
            // costs 10 bytes as a sign-extended varint, so -1 in field 3 takes 1 tag byte + 10 =
            // 11 bytes.
            if (level_ != 0) {
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeInt32Size(3, level_);
            }
            // A value equal to VideoType_unknown's number is treated as unset and left out, like
            // the other defaults.
            if (type_ != TapAdResp.VideoType.VideoType_unknown
                    .getNumber()) {
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeEnumSize(4, type_);
            }
            if (duration_ != 0L) {
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeInt64Size(5, duration_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(com.tapadn.protobuf.CodedOutputStream output)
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

        public static ElementInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the single lazily created parser, shared across threads.
         */
        public static Parser<ElementInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static ElementInfo parseFrom(
                com.tapadn.protobuf.ByteString data,
                com.tapadn.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.tapadn.protobuf.InvalidProtocolBufferException {
            return com.tapadn.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ElementInfo parseFrom(
                com.tapadn.protobuf.ByteString data)
                throws com.tapadn.protobuf.InvalidProtocolBufferException {
            return com.tapadn.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static ElementInfo parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ElementInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ElementInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ElementInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ElementInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ElementInfo parseFrom(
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
        public static ElementInfo parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.tapadn.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ElementInfo parseDelimitedFrom(
                java.io.InputStream input,
                com.tapadn.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.tapadn.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Builders start from the default instance. newBuilder(prototype) then merges the
            // prototype's set fields into that copy.
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(ElementInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static final class Builder extends
                com.tapadn.protobuf.GeneratedMessageLite.Builder<
                        ElementInfo, Builder> implements
                VideoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasCover() {
                return instance.hasCover();
            }

            @Override
            public TapAdResp.Material getCover() {
                return instance.getCover();
            }

            public Builder setContent(TapAdResp.Material value) {
                // copyOnWrite copies the instance before the change if it was already built.
                // Messages returned earlier therefore stay unchanged.
                copyOnWrite();
                instance.setContent(value);
                return this;
            }

            public Builder setContent(
                    TapAdResp.Material.Builder builderForValue) {
                copyOnWrite();
                instance.setContent(builderForValue);
                return this;
            }

            public Builder mergeContent(TapAdResp.Material value) {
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
            public int getHeight2Value() {
                return instance.getHeight2Value();
            }

            public Builder setHeight2Value(int value) {
                copyOnWrite();
                instance.setHeight2Value(value);
                return this;
            }

            @Override
            public TapAdResp.VideoType getHeight2() {
                return instance.getHeight2();
            }

            public Builder setHeight2(TapAdResp.VideoType value) {
                copyOnWrite();
                instance.setHeight2(value);
                return this;
            }

            public Builder clearHeight2() {
                copyOnWrite();
                instance.clearHeight2();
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
     * Read view implemented by both ElementInfo and its Builder, so callers can read either one
     * the same way.
     */
    public interface VideoOrBuilder extends
            MessageLiteOrBuilder {

        boolean hasCover();

        TapAdResp.Material getCover();

        String getVideoUrl();

        ByteString
        getVideoUrlBytes();

        int getDuration();

        int getHeight2Value();

        TapAdResp.VideoType getHeight2();

        long getVideoSize();
    }

    /**
     * Message with three fields: a string (1) and two int32 values (2 and 3). Accessors come from
     * ImageOrBuilder; the field numbers fix the wire layout.
     */
    public static final class Material extends
            GeneratedMessageLite<Material, Material.Builder> implements
            ImageOrBuilder {
        private static final Material DEFAULT_INSTANCE = new Material();
        private static volatile Parser<Material> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Material() {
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
                    return new Material();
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
                    Material other = (Material) arg1;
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
                    com.tapadn.protobuf.Parser<Material> parser = PARSER;
                    if (parser == null) {
                        synchronized (Material.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Material>(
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
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeStringSize(1, getImageUrl());
            }
            // For example, width_ 300 is a two-byte varint, so field 2 adds 3 bytes with its tag.
            // A width of 0 is omitted.
            if (width_ != 0) {
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeInt32Size(2, width_);
            }
            if (height_ != 0) {
                size += com.tapadn.protobuf.CodedOutputStream
                        .computeInt32Size(3, height_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(com.tapadn.protobuf.CodedOutputStream output)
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

        public static Material getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Material prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Parser<Material> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Material parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Material parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Material parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Material parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Material parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Material parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Material parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Material parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Material parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Material parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends
                com.tapadn.protobuf.GeneratedMessageLite.Builder<
                        TapAdResp.Material, Builder> implements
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
     * Read view implemented by both Material and its Builder.
     */
    public interface ImageOrBuilder extends
            MessageLiteOrBuilder {

        String getImageUrl();

        ByteString
        getImageUrlBytes();

        int getImageWidth();

        int getImageHeight();
    }
}
