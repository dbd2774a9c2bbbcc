/*
 * Adapts any ByteChannel to the WrappedByteChannel interface: read, write, close and isOpen go
 * straight to the inner channel, while the wrapper-only operations forward only when the inner
 * channel is itself a WrappedByteChannel and otherwise return false or 0, or do nothing.
 */
package app.channel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;

import org.java_websocket.WrappedByteChannel;

/**
 * Wrapper for whatever {@link java.nio.channels.ByteChannel} instance.
 **/
public class ChannelWrapper implements WrappedByteChannel {

  /**
   * Inner channel that every call delegates to; a WrappedByteChannel passed to the second
   * constructor is stored here as a plain ByteChannel, and the instanceof checks recover it.
   */
  public final ByteChannel channel;

  public ChannelWrapper(ByteChannel channel) {
    this.channel = channel;
  }

  public ChannelWrapper(WrappedByteChannel channel) {
    this.channel = channel;
  }

  @Override
  public void close() throws IOException {
    channel.close();
  }

  @Override
  public boolean isOpen() {
    return channel.isOpen();
  }

  /*
   * Reports the blocking mode of the wrapped channel; false when it cannot be determined.
   */
  @Override
  public boolean isBlocking() {
    // A SocketChannel is asked directly; any other plain channel reports false.
    return channel instanceof SocketChannel ? ((SocketChannel) channel).isBlocking() : (channel instanceof WrappedByteChannel ? ((WrappedByteChannel) channel).isBlocking() : false);
  }

  @Override
  public int readMore(ByteBuffer dest) throws IOException {
    // Returns 0 for plain channels, meaning nothing extra was read.
    return channel instanceof WrappedByteChannel ? ((WrappedByteChannel) channel).readMore(dest) : 0;
  }

  @Override
  public int read(ByteBuffer dest) throws IOException {
    return channel.read(dest);
  }

  @Override
  public int write(ByteBuffer src) throws IOException {
    return channel.write(src);
  }

  @Override
  public boolean isNeedWrite() {
    return channel instanceof WrappedByteChannel && ((WrappedByteChannel) channel).isNeedWrite();
  }

  @Override
  public boolean isNeedRead() {
    return channel instanceof WrappedByteChannel && ((WrappedByteChannel) channel).isNeedRead();
  }

  @Override
  public void writeMore() throws IOException {
    if (channel instanceof WrappedByteChannel) {
      ((WrappedByteChannel) channel).writeMore();
    }
  }
}
