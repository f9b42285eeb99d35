// Stand-in for the audio recorder's encoder factory: the encoder and its format for a config.
package M4;

public interface EncoderFactory {
    g5.e_2 G(G4.d_2 config, e_2 recorder);
}
