/*
 * Runs as an unbound service that puts itself in AppCache when created and removes itself when
 * destroyed, so screens reach it through AppCache.getService(). login() either reuses an active
 * channel or tears everything down and builds a fresh single-thread event loop, then writes the
 * login once the connect succeeds. Incoming lines are parsed on the Netty thread and posted to
 * EventBus from there. Login answers reach the callback on the main thread through answer().
 */
package com.lanririo.costomer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanririo.costomer.config.AppConfig;
import com.lanririo.costomer.netty.AppCache;
import com.lanririo.costomer.util.MyEventBus;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

/**
 * The long connection to the position service: logs the customer in and posts what it pushes on
 * EventBus, 29714 with a driver's position (the JSON text), 29716 when logged in and 29715 when
 * logged out or disconnected. One JSON object a line; the host and port are the settings
 * costomer.socket.host / costomer.socket.port, else AppConfig's.
 */
public class NettyService extends Service {

    /** The login's answer: code 200 when logged in (0 when the service can't be reached). */
    public interface LoginCallback {
        /**
         * The callback gets 0 and the failure cause's text when connecting fails, and otherwise
         * the server's code and its raw line; extra is always null from this class.
         */
        void onResult(int code, String response, Object extra);
    }

    /**
     * Connect results and reads arrive on the event loop thread, so answers hop to the main thread
     * through this handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private EventLoopGroup group;
    private Channel channel;
    /**
     * Only the latest caller is kept, so a second login sent before the first answer arrives takes
     * over the reply.
     */
    private LoginCallback loginCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.setService(this);
    }

    @Override
    public void onDestroy() {
        close();
        AppCache.setService(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Sends the login, connecting first when not connected. */
    public void login(String loginInfo, LoginCallback callback) {
        loginCallback = callback;
        if (channel != null && channel.isActive()) {
            // Each message ends with a newline, the same framing the decoder below applies to
            // incoming lines.
            channel.writeAndFlush(loginInfo + "\n");
            return;
        }
        // Drops a dead channel and its event loop before building new ones, so old loops don't
        // linger.
        close();
        group = new NioEventLoopGroup(1);
        String host = System.getProperty("costomer.socket.host", AppConfig.socketHost);
        // Integer.getInteger falls back to the default when the property is missing or is not a
        // number.
        int port = Integer.getInteger("costomer.socket.port", AppConfig.socketPort);
        new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                // A line over 8192 bytes without a newline fails decoding and is not delivered.
                ch.pipeline().addLast(new LineBasedFrameDecoder(8192), new StringDecoder(StandardCharsets.UTF_8),
                        new StringEncoder(StandardCharsets.UTF_8), new Reader());
            }
        }).connect(host, port).addListener((ChannelFuture future) -> {
            if (future.isSuccess()) {
                channel = future.channel();
                channel.writeAndFlush(loginInfo + "\n");
            } else {
                EventBus.getDefault().post(new MyEventBus(29715));
                answer(0, String.valueOf(future.cause()));
            }
        });
    }

    /** Drops the connection. */
    public void close() {
        if (channel != null) channel.close();
        if (group != null) group.shutdownGracefully();
        channel = null;
        group = null;
    }

    private void answer(int code, String response) {
        LoginCallback callback = loginCallback;
        if (callback != null) main.post(() -> callback.onResult(code, response, null));
    }

    private class Reader extends SimpleChannelInboundHandler<String> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, String line) {
            JsonObject message = new Gson().fromJson(line, JsonObject.class);
            if ("login".equals(message.get("cmd").getAsString())) {
                int code = message.get("code").getAsInt();
                // For example, code 200 posts 29716 and any other code, such as 401, posts 29715;
                // the callback gets the code and the raw line either way.
                EventBus.getDefault().post(new MyEventBus(code == 200 ? 29716 : 29715));
                answer(code, line);
            } else {
                EventBus.getDefault().post(new MyEventBus(29714, line));
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            // This also fires when close() shuts the channel, including the close inside login, so
            // a deliberate drop posts 29715 too.
            EventBus.getDefault().post(new MyEventBus(29715));
        }
    }
}
