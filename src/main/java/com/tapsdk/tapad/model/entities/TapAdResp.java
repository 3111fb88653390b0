package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.AbstractMessageLite;
import com.tapadn.protobuf.ByteString;
import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.Internal;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TapAdResp {

    public interface VideoInfoOrBuilder extends MessageLiteOrBuilder {
        VideoType getVideoType();

        ByteString getVideoUrlBytes();

        String getVideoUrl();

        int getDuration();

        boolean hasCover();

        long getVideoSize();

        ImageInfo getCover();

        int getHeight();
    }

    public interface SizeInfoOrBuilder extends MessageLiteOrBuilder {
        int getMinWidth();

        int getHeight();

        int getMaxWidth();

        int getMaxHeight();
    }

    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
        boolean hasAppIcon();

        float getRating();

        String getPackageName();

        long getDownloadCount();

        ByteString getPackageNameBytes();

        ByteString getDeveloperBytes();

        String getDeveloper();

        ByteString getPermissionsBytes();

        ByteString getPrivacyUrlBytes();

        long getUpdateTime();

        ByteString getAppDescriptionBytes();

        String getPermissions();

        ImageInfo getAppIcon();

        ByteString getAppViewstyleBytes();

        String getPrivacyUrl();

        long getApkSize();

        String getAppName();

        String getAppVersion();

        ByteString getCategoryBytes();

        String getAppDescription();

        int getItemCount();

        String getAppViewstyle();

        String getCategory();

        ByteString getMessageBytes();

        ByteString getDownloadUrlBytes();

        String getMessage();

        List<Extra> getItemList();

        String getDownloadUrl();

        Extra getItem(int index);

        ByteString getAppNameBytes();

        ByteString getAppVersionBytes();
    }

    public interface ValueInfoOrBuilder extends MessageLiteOrBuilder {
        int getValue();
    }

    public interface ComponentInfoOrBuilder extends MessageLiteOrBuilder {
        ByteString getContentBytes();

        List<ComponentItem> getItemList();

        int getType();

        ByteString getTagBytes();

        String getTag();

        String getContent();

        ByteString getUrlBytes();

        ComponentItem getItem(int index);

        int getItemCount();

        String getUrl();
    }

    /**
     * One ad material: text fields, a MaterialType and repeated images and videos. Instances are
     * immutable once built. All changes go through Builder, which works on a copy.
     */
    public static final class MaterialInfo extends GeneratedMessageLite<MaterialInfo, MaterialInfo.Builder> implements MaterialInfoOrBuilder {
        public static final int TITLE_FIELD_NUMBER = 1;
        public static final int SUBTITLE_FIELD_NUMBER = 2;
        public static final int DESCRIPTION_FIELD_NUMBER = 3;
        public static final int MATERIAL_TYPE_FIELD_NUMBER = 4;
        public static final int IMAGES_FIELD_NUMBER = 5;
        public static final int VIDEOS_FIELD_NUMBER = 6;
        private static volatile Parser<MaterialInfo> PARSER;
        /**
         * Shared, frozen empty message. It serves as the parse template and the default for
         * clear...() resets.
         */
        private static final MaterialInfo DEFAULT_INSTANCE = new MaterialInfo();
        private int bitField0_;
        private int materialType_;
        private String title_ = "";
        private String subtitle_ = "";
        private String description_ = "";
        private Internal.ProtobufList<ImageInfo> images_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<VideoInfo> videos_ = GeneratedMessageLite.emptyProtobufList();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private constructor: instances come only from the default instance, a Builder or a
         * parser.
         */
        private MaterialInfo() {}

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
        public static MaterialInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MaterialInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MaterialInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MaterialInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a length prefix first, so several messages can be sent one after another on the
         * same stream.
         */
        public static MaterialInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MaterialInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MaterialInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static MaterialInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The builder is built here, so later changes to that builder do not reach this list.
         * index must lie in 0..size; a bad index raises the List exception.
         */
        private void addImage(int index, ImageInfo.Builder builderForValue) {
            ensureImagesIsMutable();
            images_.add(index, builderForValue.build());
        }

        private void addImage(int index, ImageInfo value) {
            Objects.requireNonNull(value);
            ensureImagesIsMutable();
            images_.add(index, value);
        }

        private void addVideo(int index, VideoInfo.Builder builderForValue) {
            ensureVideosIsMutable();
            videos_.add(index, builderForValue.build());
        }

        private void addVideo(int index, VideoInfo value) {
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

        private void addImage(ImageInfo.Builder builderForValue) {
            ensureImagesIsMutable();
            images_.add(builderForValue.build());
        }

        private void addImage(ImageInfo value) {
            Objects.requireNonNull(value);
            ensureImagesIsMutable();
            images_.add(value);
        }

        private void addVideo(VideoInfo.Builder builderForValue) {
            ensureVideosIsMutable();
            videos_.add(builderForValue.build());
        }

        private void addVideo(VideoInfo value) {
            Objects.requireNonNull(value);
            ensureVideosIsMutable();
            videos_.add(value);
        }

        private void addAllImages(Iterable<? extends ImageInfo> values) {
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

        public static MaterialInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static MaterialInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * index must refer to an existing element. This replaces that element and does not grow
         * the list.
         */
        private void setImage(int index, ImageInfo.Builder builderForValue) {
            ensureImagesIsMutable();
            images_.set(index, builderForValue.build());
        }

        private void setImage(int index, ImageInfo value) {
            Objects.requireNonNull(value);
            ensureImagesIsMutable();
            images_.set(index, value);
        }

        private void setVideo(int index, VideoInfo.Builder builderForValue) {
            ensureVideosIsMutable();
            videos_.set(index, builderForValue.build());
        }

        private void setVideo(int index, VideoInfo value) {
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

        private void addAllVideos(Iterable<? extends VideoInfo> values) {
            ensureVideosIsMutable();
            AbstractMessageLite.addAll(values, videos_);
        }

        private void setSubtitle(String value) {
            Objects.requireNonNull(value);
            subtitle_ = value;
        }

        public static MaterialInfo getDefaultInstance() {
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

        public static Parser<MaterialInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Copies the prototype's set fields into a fresh builder. The prototype itself is not
         * changed.
         */
        public static Builder newBuilder(MaterialInfo prototype) {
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

        public ImageInfoOrBuilder getImageOrBuilder(int index) {
            return images_.get(index);
        }

        public VideoInfoOrBuilder getVideoOrBuilder(int index) {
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
        public List<? extends ImageInfoOrBuilder> getImageOrBuilderList() {
            return images_;
        }

        public List<? extends VideoInfoOrBuilder> getVideoOrBuilderList() {
            return videos_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            boolean done = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new MaterialInfo();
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
                        MaterialInfo other = (MaterialInfo) arg1;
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
                                            parser = ImageInfo.parser();
                                            list.add(input.readMessage(parser, extensionRegistry));
                                            continue;
                                        }
                                        if (tag == 50) {
                                            if (!videos_.isModifiable()) {
                                                videos_ = GeneratedMessageLite.mutableCopy(videos_);
                                            }
                                            list = videos_;
                                            parser = VideoInfo.parser();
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
                        synchronized (MaterialInfo.class) {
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
        public ImageInfo getImage(int index) {
            return images_.get(index);
        }

        @Override
        public VideoInfo getVideo(int index) {
            return videos_.get(index);
        }

        /**
         * Returns the backing list itself, with no wrapper. The Builder view adds an unmodifiable
         * wrapper instead.
         */
        @Override
        public List<ImageInfo> getImageList() {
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
        public List<VideoInfo> getVideoList() {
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
        public static final class Builder extends GeneratedMessageLite.Builder<MaterialInfo, Builder> implements MaterialInfoOrBuilder {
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

            public Builder addImage(int index, ImageInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addImage(index, builderForValue);
                return this;
            }

            public Builder addImage(int index, ImageInfo value) {
                copyOnWrite();
                instance.addImage(index, value);
                return this;
            }

            public Builder addVideo(int index, VideoInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addVideo(index, builderForValue);
                return this;
            }

            public Builder addVideo(int index, VideoInfo value) {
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

            public Builder addImage(ImageInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addImage(builderForValue);
                return this;
            }

            public Builder addImage(ImageInfo value) {
                copyOnWrite();
                instance.addImage(value);
                return this;
            }

            public Builder addVideo(VideoInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addVideo(builderForValue);
                return this;
            }

            public Builder addVideo(VideoInfo value) {
                copyOnWrite();
                instance.addVideo(value);
                return this;
            }

            public Builder addAllImages(Iterable<? extends ImageInfo> values) {
                copyOnWrite();
                instance.addAllImages(values);
                return this;
            }

            public Builder setDescription(String value) {
                copyOnWrite();
                instance.setDescription(value);
                return this;
            }

            public Builder setImage(int index, ImageInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setImage(index, builderForValue);
                return this;
            }

            public Builder setImage(int index, ImageInfo value) {
                copyOnWrite();
                instance.setImage(index, value);
                return this;
            }

            public Builder setVideo(int index, VideoInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setVideo(index, builderForValue);
                return this;
            }

            public Builder setVideo(int index, VideoInfo value) {
                copyOnWrite();
                instance.setVideo(index, value);
                return this;
            }

            public Builder setSubtitleBytes(ByteString value) {
                copyOnWrite();
                instance.setSubtitleBytes(value);
                return this;
            }

            public Builder addAllVideos(Iterable<? extends VideoInfo> values) {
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
            public ImageInfo getImage(int index) {
                return instance.getImage(index);
            }

            @Override
            public VideoInfo getVideo(int index) {
                return instance.getVideo(index);
            }

            /**
             * Wrapped so callers cannot bypass copyOnWrite by editing the builder's list directly.
             */
            @Override
            public List<ImageInfo> getImageList() {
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
            public List<VideoInfo> getVideoList() {
                return Collections.unmodifiableList(instance.getVideoList());
            }

            @Override
            public MaterialType getMaterialType() {
                return instance.getMaterialType();
            }
        }
    }

    /**
     * Read-only view shared by MaterialInfo and its Builder, so code can accept either one.
     */
    public interface MaterialInfoOrBuilder extends MessageLiteOrBuilder {
        ByteString getSubtitleBytes();

        int getMaterialTypeValue();

        int getImageCount();

        String getSubtitle();

        ByteString getTitleBytes();

        String getDescription();

        String getTitle();

        ImageInfo getImage(int index);

        VideoInfo getVideo(int index);

        List<ImageInfo> getImageList();

        int getVideoCount();

        ByteString getDescriptionBytes();

        List<VideoInfo> getVideoList();

        MaterialType getMaterialType();
    }
}
