/*
 * Static holder whose extension registration adds nothing to the given registry.
 */
package com.lorrivio.faceswaq;

import com.google.protobuf.ExtensionRegistryLite;

public final class ServiceProto {
  private ServiceProto() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
}
