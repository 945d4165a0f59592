package extractor;

/** The page a script drives; TIK_MATE and SSS_TIK pages expire after ten minutes. */
public enum ScriptSource { TIK_MATE, SSS_TIK }
