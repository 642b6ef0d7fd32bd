/*
 * Read-only view of an AddVideoResponse: whether infoVideo is set, and its value.
 */
package com.lorrivio.faceswaq;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AddVideoResponseOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasInfoVideo();
  AddVideoResponse.InfoVideo getInfoVideo();
}
