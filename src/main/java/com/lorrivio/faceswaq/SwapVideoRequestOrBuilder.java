/*
 * Read-only view of a SwapVideoRequest. It exposes the video hash as text or bytes, an optional
 * status, and the ordered faceAdd entries that GrpcClient.swapVideo fills, one per face.
 */
package com.lorrivio.faceswaq;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SwapVideoRequestOrBuilder extends
    MessageLiteOrBuilder {

  String getHash();
  ByteString
      getHashBytes();

  boolean hasStatus();
  SwapVideoRequest.Status getStatus();

  List<SwapVideoRequest.FaceVideoAdd>
      getFaceAddList();
  SwapVideoRequest.FaceVideoAdd getFaceAdd(int index);
  int getFaceAddCount();
}
