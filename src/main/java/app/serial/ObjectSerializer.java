package app.serial;

import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Writes values to an encoder and exposes the descriptor of their structure.
 */
public interface ObjectSerializer {
  SerialDescriptor descriptor();

  /**
   * Value is typed Object, so the compiler cannot match it to descriptor.
   */
  void serialize(Encoder encoder, Object value);
}
