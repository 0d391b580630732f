package bc;

/** Listener held by a big link row (BigLinkModel). */
public interface BigLinkListener {
}
