package app.channel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;

import app.channel.k_2;

/**
 * Wrapper for whatever {@link java.nio.channels.ByteChannel} instance.
 **/
public class ChannelWrapper implements k_2 {

  public final ByteChannel channel;

  public ChannelWrapper(ByteChannel channel) {
    this.channel = channel;
  }

  public ChannelWrapper(k_2 channel) {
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
  public boolean j() {
    return channel instanceof SocketChannel ? ((SocketChannel) channel).isBlocking() : (channel instanceof k_2 ? ((k_2) channel).j() : false);
  }

  @Override
  public int m(ByteBuffer dest) throws IOException {
    return channel instanceof k_2 ? ((k_2) channel).m(dest) : 0;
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
  public boolean n() {
    return channel instanceof k_2 && ((k_2) channel).n();
  }

  @Override
  public boolean o() {
    return channel instanceof k_2 && ((k_2) channel).o();
  }

  @Override
  public void l() throws IOException {
    if (channel instanceof k_2) {
      ((k_2) channel).l();
    }
  }
}
