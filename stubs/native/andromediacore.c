/*
 * Stand-in for the program's native media library (libandromediacore.so): the JNI functions of
 * Globals and MediaHelper, handing on to FFmpeg (libavformat, libavcodec, libswscale, libavutil).
 * The render is video only: the frames handed to MediaHelper are encoded into the output file;
 * the render's audio mix is the renderer's and is not rebuilt here.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <libavcodec/avcodec.h>
#include <libavformat/avformat.h>
#include <libswscale/swscale.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	av_log_set_level(AV_LOG_QUIET);
	return JNI_VERSION_1_6;
}

/*
 * The byte order of an ARGB_8888 Bitmap's pixels, as copyPixelsFromBuffer reads them and
 * copyPixelsToBuffer writes them: R,G,B,A on a device; a host's graphics library may keep
 * B,G,R,A. Asked once from a 1x1 blue bitmap; R,G,B,A where there is no Bitmap to ask.
 */
static enum AVPixelFormat bitmapFormat(JNIEnv *env)
{
	static enum AVPixelFormat format = AV_PIX_FMT_NONE;
	if (format != AV_PIX_FMT_NONE)
		return format;
	format = AV_PIX_FMT_RGBA;
	jclass bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
	if (bitmapClass != NULL) {
		jclass configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
		jclass bufferClass = (*env)->FindClass(env, "java/nio/ByteBuffer");
		jobject config = (*env)->GetStaticObjectField(env, configClass,
				(*env)->GetStaticFieldID(env, configClass, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
		jobject bitmap = (*env)->CallStaticObjectMethod(env, bitmapClass, (*env)->GetStaticMethodID(env, bitmapClass,
				"createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), 1, 1, config);
		jbyteArray pixel = (*env)->NewByteArray(env, 4);
		if (bitmap != NULL && pixel != NULL) {
			(*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "setPixel", "(III)V"), 0, 0, (jint)0xFF0000FF);
			jobject buffer = (*env)->CallStaticObjectMethod(env, bufferClass,
					(*env)->GetStaticMethodID(env, bufferClass, "wrap", "([B)Ljava/nio/ByteBuffer;"), pixel);
			if (!(*env)->ExceptionCheck(env))
				(*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "copyPixelsToBuffer",
						"(Ljava/nio/Buffer;)V"), buffer);
			jbyte bytes[4];
			(*env)->GetByteArrayRegion(env, pixel, 0, 4, bytes);
			if (!(*env)->ExceptionCheck(env) && (uint8_t)bytes[0] == 0xFF && bytes[2] == 0)
				format = AV_PIX_FMT_BGRA;
		}
	}
	(*env)->ExceptionClear(env);
	return format;
}

static AVFormatContext *openMedia(JNIEnv *env, jstring path)
{
	AVFormatContext *fmt = NULL;
	const char *name = (*env)->GetStringUTFChars(env, path, NULL);
	if (name == NULL)
		return NULL;
	if (avformat_open_input(&fmt, name, NULL, NULL) == 0 && avformat_find_stream_info(fmt, NULL) < 0)
		avformat_close_input(&fmt);
	(*env)->ReleaseStringUTFChars(env, path, name);
	return fmt;
}

/* milliseconds of the file, 0 where it can't be read */
JNIEXPORT jlong JNICALL Java_com_norvania_andromedia_Globals_getMediaFileDuration(JNIEnv *env, jclass cls, jstring path)
{
	jlong ms = 0;
	AVFormatContext *fmt = openMedia(env, path);
	if (fmt == NULL)
		return 0;
	if (fmt->duration != AV_NOPTS_VALUE && fmt->duration > 0)
		ms = fmt->duration / (AV_TIME_BASE / 1000);
	avformat_close_input(&fmt);
	return ms;
}

/* "width/height" of the first video stream, "0/0" where there is none */
JNIEXPORT jstring JNICALL Java_com_norvania_andromedia_Globals_getVideoFrameSize(JNIEnv *env, jclass cls, jstring path)
{
	char size[32] = "0/0";
	AVFormatContext *fmt = openMedia(env, path);
	if (fmt != NULL) {
		int s = av_find_best_stream(fmt, AVMEDIA_TYPE_VIDEO, -1, -1, NULL, 0);
		if (s >= 0)
			snprintf(size, sizeof(size), "%d/%d", fmt->streams[s]->codecpar->width, fmt->streams[s]->codecpar->height);
		avformat_close_input(&fmt);
	}
	return (*env)->NewStringUTF(env, size);
}

/*
 * Decodes from the key frame before seekTo to the last frame that starts at or before target
 * (stream times; a time past the end gives the last frame), into shown. 1 when it holds a frame.
 */
static int decodeFrameAt(AVFormatContext *fmt, AVCodecContext *dec, int s, int64_t seekTo, int64_t target,
		AVPacket *pkt, AVFrame *frame, AVFrame *shown)
{
	int got = 0, eof = 0, r = 0;
	if (av_seek_frame(fmt, s, seekTo, AVSEEK_FLAG_BACKWARD) < 0)
		return 0;
	avcodec_flush_buffers(dec);
	while (r != AVERROR_EOF) {
		if (!eof) {
			if (av_read_frame(fmt, pkt) < 0) {
				eof = 1;
				avcodec_send_packet(dec, NULL);
			} else {
				if (pkt->stream_index == s)
					avcodec_send_packet(dec, pkt);
				av_packet_unref(pkt);
			}
		}
		while ((r = avcodec_receive_frame(dec, frame)) == 0) {
			if (got && frame->best_effort_timestamp > target) {
				av_frame_unref(frame);
				return 1;
			}
			av_frame_unref(shown);
			av_frame_move_ref(shown, frame);
			got = 1;
		}
		if (eof && r != AVERROR(EAGAIN))
			break;
	}
	return got;
}

/*
 * The frame shown at timeMs, scaled to width x height, into frameData as the R,G,B,A bytes that
 * Bitmap.copyPixelsFromBuffer reads for ARGB_8888 (in the order bitmapFormat finds). Where the
 * seek to that time fails or finds no frame (a file without an index), decodes from the start.
 * 1 on success, 0 on failure.
 */
JNIEXPORT jint JNICALL Java_com_norvania_andromedia_Globals_getScaledVideoFrameAtTime(JNIEnv *env, jclass cls,
		jstring path, jlong timeMs, jint width, jint height, jbyteArray frameData)
{
	int ok = 0, s;
	AVCodecContext *dec = NULL;
	struct SwsContext *sws = NULL;
	AVPacket *pkt = av_packet_alloc();
	AVFrame *frame = av_frame_alloc(), *shown = av_frame_alloc();
	AVFormatContext *fmt = openMedia(env, path);
	const AVCodec *codec = NULL;
	if (fmt == NULL || pkt == NULL || frame == NULL || shown == NULL || width <= 0 || height <= 0
			|| (*env)->GetArrayLength(env, frameData) < width * height * 4)
		goto done;
	s = av_find_best_stream(fmt, AVMEDIA_TYPE_VIDEO, -1, -1, &codec, 0);
	if (s < 0 || (dec = avcodec_alloc_context3(codec)) == NULL
			|| avcodec_parameters_to_context(dec, fmt->streams[s]->codecpar) < 0 || avcodec_open2(dec, codec, NULL) < 0)
		goto done;
	AVStream *st = fmt->streams[s];
	int64_t start = st->start_time != AV_NOPTS_VALUE ? st->start_time : 0;
	int64_t target = start + av_rescale_q(timeMs, (AVRational){1, 1000}, st->time_base);
	if (!decodeFrameAt(fmt, dec, s, target, target, pkt, frame, shown)
			&& !decodeFrameAt(fmt, dec, s, start, target, pkt, frame, shown))
		goto done;
	sws = sws_getContext(shown->width, shown->height, shown->format, width, height, bitmapFormat(env),
			SWS_BILINEAR, NULL, NULL, NULL);
	jbyte *bytes = sws != NULL ? (*env)->GetByteArrayElements(env, frameData, NULL) : NULL;
	if (bytes != NULL) {
		uint8_t *dst[4] = {(uint8_t *)bytes, NULL, NULL, NULL};
		int stride[4] = {width * 4, 0, 0, 0};
		ok = sws_scale(sws, (const uint8_t * const *)shown->data, shown->linesize, 0, shown->height, dst, stride) == height;
		(*env)->ReleaseByteArrayElements(env, frameData, bytes, 0);
	}
done:
	sws_freeContext(sws);
	avcodec_free_context(&dec);
	av_frame_free(&frame);
	av_frame_free(&shown);
	av_packet_free(&pkt);
	if (fmt != NULL)
		avformat_close_input(&fmt);
	return ok;
}

/* The render: one at a time; Export's thread writes while the abort button may stop it. */
static pthread_mutex_t renderLock = PTHREAD_MUTEX_INITIALIZER;
static AVFormatContext *out;
static AVCodecContext *enc;
static AVStream *outStream;
static AVFrame *outFrame;
static AVPacket *outPacket;
static struct SwsContext *toEncoder;
static int64_t frameCount;
static char outPath[4096];

/* hands the encoder's packets to the muxer; flush sends the end of stream first */
static int writePackets(int flush)
{
	int r;
	if (flush && avcodec_send_frame(enc, NULL) < 0)
		return 0;
	while ((r = avcodec_receive_packet(enc, outPacket)) == 0) {
		if (outPacket->duration == 0)
			outPacket->duration = 1;
		av_packet_rescale_ts(outPacket, enc->time_base, outStream->time_base);
		outPacket->stream_index = outStream->index;
		if (av_interleaved_write_frame(out, outPacket) < 0)
			return 0;
	}
	return r == AVERROR(EAGAIN) || r == AVERROR_EOF;
}

static void closeRender(int removeFile)
{
	if (out != NULL && !(out->oformat->flags & AVFMT_NOFILE))
		avio_closep(&out->pb);
	avformat_free_context(out);
	out = NULL;
	avcodec_free_context(&enc);
	av_frame_free(&outFrame);
	av_packet_free(&outPacket);
	sws_freeContext(toEncoder);
	toEncoder = NULL;
	if (removeFile && outPath[0] != 0)
		remove(outPath);
	outPath[0] = 0;
}

static int projectValue(JNIEnv *env, jobjectArray project, int index)
{
	int value = 0;
	jstring text = (jstring)(*env)->GetObjectArrayElement(env, project, index);
	if (text != NULL) {
		const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
		if (chars != NULL) {
			value = atoi(chars);
			(*env)->ReleaseStringUTFChars(env, text, chars);
		}
		(*env)->DeleteLocalRef(env, text);
	}
	return value;
}

/* opens the encoder at the project's size, rate and quality; 0 (and no enc) where it can't */
static int openEncoder(const AVCodec *codec, int width, int height, int fps, int quality)
{
	if (codec == NULL || (enc = avcodec_alloc_context3(codec)) == NULL)
		return 0;
	enc->width = width;
	enc->height = height;
	enc->time_base = (AVRational){1, fps};
	enc->framerate = (AVRational){fps, 1};
	enc->gop_size = fps;
	enc->pix_fmt = codec->pix_fmts != NULL ? codec->pix_fmts[0] : AV_PIX_FMT_YUV420P;
	/* high, medium, low quality: 0.2, 0.1, 0.05 bits a pixel of each frame */
	enc->bit_rate = (int64_t)width * height * fps * (quality == 0 ? 20 : quality == 1 ? 10 : 5) / 100;
	if (out->oformat->flags & AVFMT_GLOBALHEADER)
		enc->flags |= AV_CODEC_FLAG_GLOBAL_HEADER;
	if (avcodec_open2(enc, codec, NULL) == 0)
		return 1;
	avcodec_free_context(&enc);
	return 0;
}

/*
 * The muxer's own video codec where its encoder opens at this size, else the first encoder the
 * container takes that does (MPEG-4 part 2 for MP4, MOV, 3GP and AVI; RealVideo 2 for RM).
 */
static int openVideoEncoder(int width, int height, int fps, int quality)
{
	const AVCodec *codec;
	void *walk = NULL;
	if (openEncoder(avcodec_find_encoder(out->oformat->video_codec), width, height, fps, quality))
		return 1;
	while ((codec = av_codec_iterate(&walk)) != NULL)
		if (av_codec_is_encoder(codec) && codec->type == AVMEDIA_TYPE_VIDEO
				&& avformat_query_codec(out->oformat, codec->id, FF_COMPLIANCE_NORMAL) == 1
				&& openEncoder(codec, width, height, fps, quality))
			return 1;
	return 0;
}

/* project: Globals.projectToArray; [2] frame size, [3] output format, [4] quality, [5] frame rate */
JNIEXPORT jint JNICALL Java_com_norvania_andromedia_MediaHelper_startRender(JNIEnv *env, jobject self,
		jstring outputFileName, jobjectArray project)
{
	static const int sizes[3][2] = {{1280, 720}, {640, 360}, {320, 240}};
	static const char *formats[6] = {"mp4", "mov", "3gp", "rm", "asf", "avi"};
	int ok = 0;
	pthread_mutex_lock(&renderLock);
	closeRender(1);
	const char *name = (*env)->GetStringUTFChars(env, outputFileName, NULL);
	if (name == NULL || project == NULL || (*env)->GetArrayLength(env, project) < 6)
		goto done;
	int size = projectValue(env, project, 2), format = projectValue(env, project, 3);
	int quality = projectValue(env, project, 4), fps = projectValue(env, project, 5) == 1 ? 30 : 24;
	if (size < 0 || size > 2)
		size = 0;
	/* the container the extension names, else the project's output format */
	if (avformat_alloc_output_context2(&out, NULL, NULL, name) < 0)
		avformat_alloc_output_context2(&out, NULL, format >= 0 && format < 6 ? formats[format] : "mp4", name);
	if (out == NULL)
		goto done;
	if (!openVideoEncoder(sizes[size][0], sizes[size][1], fps, quality))
		goto done;
	outStream = avformat_new_stream(out, NULL);
	outFrame = av_frame_alloc();
	outPacket = av_packet_alloc();
	toEncoder = sws_getContext(enc->width, enc->height, bitmapFormat(env), enc->width, enc->height, enc->pix_fmt,
			SWS_BILINEAR, NULL, NULL, NULL);
	if (outStream == NULL || outFrame == NULL || outPacket == NULL || toEncoder == NULL)
		goto done;
	outStream->time_base = enc->time_base;
	outFrame->format = enc->pix_fmt;
	outFrame->width = enc->width;
	outFrame->height = enc->height;
	frameCount = 0;
	if (avcodec_parameters_from_context(outStream->codecpar, enc) < 0 || av_frame_get_buffer(outFrame, 0) < 0
			|| (!(out->oformat->flags & AVFMT_NOFILE) && avio_open(&out->pb, name, AVIO_FLAG_WRITE) < 0))
		goto done;
	/* from here on a failure or an abort removes the file */
	snprintf(outPath, sizeof(outPath), "%s", name);
	if (avformat_write_header(out, NULL) < 0)
		goto done;
	ok = 1;
done:
	if (name != NULL)
		(*env)->ReleaseStringUTFChars(env, outputFileName, name);
	if (!ok)
		closeRender(1);
	pthread_mutex_unlock(&renderLock);
	return ok;
}

/* one frame of the project's frame size, as Bitmap.copyPixelsToBuffer writes ARGB_8888 */
JNIEXPORT jint JNICALL Java_com_norvania_andromedia_MediaHelper_renderFrame(JNIEnv *env, jobject self, jbyteArray frameData)
{
	int ok = 0;
	pthread_mutex_lock(&renderLock);
	if (out != NULL && frameData != NULL && (*env)->GetArrayLength(env, frameData) >= enc->width * enc->height * 4
			&& av_frame_make_writable(outFrame) == 0) {
		jbyte *bytes = (*env)->GetByteArrayElements(env, frameData, NULL);
		if (bytes != NULL) {
			const uint8_t *src[4] = {(const uint8_t *)bytes, NULL, NULL, NULL};
			int stride[4] = {enc->width * 4, 0, 0, 0};
			sws_scale(toEncoder, src, stride, 0, enc->height, outFrame->data, outFrame->linesize);
			(*env)->ReleaseByteArrayElements(env, frameData, bytes, JNI_ABORT);
			outFrame->pts = frameCount++;
			ok = avcodec_send_frame(enc, outFrame) == 0 && writePackets(0);
		}
	}
	pthread_mutex_unlock(&renderLock);
	return ok;
}

/* drains the encoder and closes the file */
JNIEXPORT jint JNICALL Java_com_norvania_andromedia_MediaHelper_finishRender(JNIEnv *env, jobject self)
{
	int ok = 0;
	pthread_mutex_lock(&renderLock);
	if (out != NULL) {
		ok = writePackets(1) && av_write_trailer(out) == 0;
		if (ok)
			outPath[0] = 0;
		closeRender(!ok);
	}
	pthread_mutex_unlock(&renderLock);
	return ok;
}

/* stops the render and removes the partial file */
JNIEXPORT void JNICALL Java_com_norvania_andromedia_MediaHelper_abortRender(JNIEnv *env, jobject self)
{
	pthread_mutex_lock(&renderLock);
	closeRender(1);
	pthread_mutex_unlock(&renderLock);
}
