package com.solvilio.dataman.sdk.cognamer;

import com.solvilio.dataman.sdk.Logger;
import com.solvilio.dataman.sdk.cognamer.packets.CogNamerPacket;
import com.solvilio.dataman.sdk.cognamer.packets.FlashPacket;
import com.solvilio.dataman.sdk.cognamer.packets.IdentifyPacket;
import com.solvilio.dataman.sdk.cognamer.packets.IpAssignPacket;
import com.solvilio.dataman.sdk.cognamer.packets.RestartPacket;
import com.solvilio.dataman.sdk.cognamer.records.DeviceTypeRecord;
import com.solvilio.dataman.sdk.cognamer.records.NetworkSettingsRecord;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CogNamer
{
  public static final int COGNAMER_PORT = 1069 ;

  //note: single thread pool  means tasks get executed in order
  private ExecutorService mSendPacketExecutor = Executors.newSingleThreadExecutor() ;
  private MulticastSocket mCognamerSocket ;
  private CogNamerListener mListener ;
  private Logger mLogger ;

  public CogNamer(CogNamerListener.OnCogNamerPacketArrivedListener listener) throws Exception
  {
    // If port 1069 cannot be bound, the exception propagates and no listener is created.
    mCognamerSocket = openCognamerSocket() ;
    mListener = new CogNamerListener(mCognamerSocket) ;
    mListener.start(listener) ;
  }

  private MulticastSocket openCognamerSocket() throws Exception
  {
    return new MulticastSocket(COGNAMER_PORT);
  }

  private class SendPacketTask implements Runnable
  {
    private CogNamerPacket mPacket ;
    private InetAddress mAddress ;
    public SendPacketTask(CogNamerPacket packet, InetAddress address)
    {
      mPacket = packet ;
      mAddress = address ;
    }

    private boolean isBroadcastAddress(InetAddress addr)
    {
      byte[] bytes = mAddress.getAddress() ;
      boolean result = false ;
      for (byte b:bytes)
      {
        if (b == (byte) 255)
        {
          result = true ;
          break ;
        }
      }
      return result ;
    }
    public void run()
    {
      try
      {
        byte[] data = mPacket.createPacketBuffer() ;
        // The option is set again for each packet because all tasks share the socket and an
        // earlier packet may have left it on or off.
        mCognamerSocket.setBroadcast(isBroadcastAddress(mAddress)) ;
        DatagramPacket datagramPacket = new DatagramPacket(data, data.length, new InetSocketAddress(mAddress, COGNAMER_PORT));
        mCognamerSocket.send(datagramPacket);
      }
      catch (Exception ex)
      {
        // Send failures are only logged, and only when a logger is set; the caller is never told.
        if (mLogger != null)
          mLogger.log("SendPacketTask.run()", "Error sending datagram packet", ex) ;
      }
    }
  }

  public void sendPacket(CogNamerPacket packet, InetAddress address)
  {
    mSendPacketExecutor.execute(new SendPacketTask(packet, address));
  }

  public void sendIdentifier(InetAddress address)
  {
    // A null address is ignored and nothing is queued.
    if(address != null)
    {
      IdentifyPacket packet = new IdentifyPacket();
      packet.getRecords().add(new DeviceTypeRecord(0x0500)) ;
      sendPacket(packet, address);
    }
  }

  public void sendFlash(byte[] mac) {
    // Any failure to resolve, build or queue the packet is swallowed without logging, as in
    // sendIpAssign and sendReboot.
    try
    {
      InetAddress address = InetAddress.getByName("255.255.255.255");
      FlashPacket flashPacket = new FlashPacket(mac);
      sendPacket(flashPacket, address);
    }
    catch (Exception e)
    {}
  }

  public void sendIpAssign(byte[] mac, InetAddress ipAddress, NetworkSettingsRecord.NetworkSettings ipMode,
                           String subnetMask, String gateway, String dns)
  {
    try
    {
      InetAddress address = InetAddress.getByName("255.255.255.255");
      IpAssignPacket assignPacket = new IpAssignPacket(mac, ipAddress, ipMode,
          subnetMask, gateway, dns);
      sendPacket(assignPacket, address);
    }
    catch (Exception e)
    {}
  }

  public void sendReboot(byte[] mac, String username, String password)
  {
    try
    {
      InetAddress address = InetAddress.getByName("255.255.255.255") ;
      RestartPacket rebootPacket = new RestartPacket(mac, username, password) ;
      sendPacket(rebootPacket, address) ;
    }
    catch (Exception e)
    {}
  }
  public void close()
  {
    if (mListener != null)
    {
      // The listener is stopped before its socket is closed.
      mListener.stop();
      mListener = null;
    }

    if (mCognamerSocket != null)
    {
      mCognamerSocket.close();
      mCognamerSocket = null;
    }

    // Tasks already queued still run, but new ones are rejected, so calling sendPacket after close
    // throws RejectedExecutionException.
    mSendPacketExecutor.shutdown();
  }

  /** Gets the current logger.
   *
   * @return The current logger, or null if none has been set.
   */
  public Logger getLogger() { return mLogger ; }

  /** Sets the Logger implementation to use for logging.
   * The logger is also passed on to the packet listener.
   * @param logger the logger to use, or null
   */
  public void setLogger(Logger logger)
  {
    mLogger = logger ;
    // A listener that has been closed is skipped, so only the field is updated.
    if (mListener != null)
      mListener.setLogger(mLogger) ;
  }
}
