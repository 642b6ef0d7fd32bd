/*
 * Read-only accessor contract shared by a swap-image request message and its builder in protobuf
 * lite: two strings, each with a byte form, an int field, an optional Status, and three repeated
 * lists.
 */
package com.lorrivio.faceswaq;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface SwapImageRequestOrBuilder extends
    MessageLiteOrBuilder {

  String getHashCodeOriginal();
  ByteString
      getHashCodeOriginalBytes();

  String getHash();
  ByteString
      getHashBytes();

  int getField5();

  /**
   * Tells an unset status apart from one set to default values.
   */
  boolean hasStatus();
  SwapImageRequest.Status getStatus();

  List<SwapImageRequest.FaceAdd> 
      getFaceAddList();
  SwapImageRequest.FaceAdd getFaceAdd(int index);
  int getFaceAddCount();

  List<SwapImageRequest.FaceAnimator> 
      getFaceAnimatorList();
  SwapImageRequest.FaceAnimator getFaceAnimator(int index);
  int getFaceAnimatorCount();

  /**
   * Reuses the FaceAnimator element type as a separate list.
   */
  List<SwapImageRequest.FaceAnimator> 
      getFaceAnimatorAddList();
  SwapImageRequest.FaceAnimator getFaceAnimatorAdd(int index);
  int getFaceAnimatorAddCount();
}
