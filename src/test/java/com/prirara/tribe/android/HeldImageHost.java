package com.prirara.tribe.android;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * An image host that holds each request until the test lets it answer; it answers every path with
 * one PNG of WIDTH pixels.
 */
public final class HeldImageHost implements AutoCloseable {

    public static final int WIDTH = 40;

    private final ServerSocket socket = new ServerSocket(0);
    private final List<Socket> held = new ArrayList<>();
    private final byte[] png;
    private boolean answering;

    public HeldImageHost() throws IOException {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(WIDTH, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        png = image.toByteArray();
        new Thread(() -> {
            try {
                while (true) {
                    take(socket.accept());
                }
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
    }

    public String url(String name) {
        return "http://localhost:" + socket.getLocalPort() + "/" + name;
    }

    /** Whether a request waits for the answer. */
    public synchronized boolean holding() {
        return !held.isEmpty();
    }

    /** Answers the requests held, and from now on every request at once. */
    public synchronized void answer() {
        answering = true;
        for (Socket request : held) {
            answer(request);
        }
        held.clear();
    }

    private synchronized void take(Socket request) {
        if (answering) {
            answer(request);
        } else {
            held.add(request);
        }
    }

    private void answer(Socket request) {
        try (Socket answered = request) {
            OutputStream out = answered.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(png);
        } catch (IOException cancelled) {
            // the app gave the request up
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
