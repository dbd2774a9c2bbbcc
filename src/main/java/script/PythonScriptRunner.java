/*
 * Runs Python code through a Jython PythonInterpreter to fulfil the ScriptRunner contract. Each
 * call builds a fresh interpreter with the params bound as variables, then executes either the
 * source text or the file. cleanup sits in a finally block, so it runs whether execution succeeds
 * or throws.
 */
package script;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.python.util.PythonInterpreter;

public class PythonScriptRunner implements ScriptRunner {

    @Override
    public void runScript(String script, Map params) throws BuildException {

        final PythonInterpreter interpreter = createInterpreter(params);

        try {
            interpreter.exec(script);
        } finally {
            interpreter.cleanup();
        }

    }

    @Override
    public void runScriptFile(File scriptFile, Map params) throws BuildException {

        final PythonInterpreter interpreter = createInterpreter(params);
        try {
            // getCanonicalPath can throw IOException, which is wrapped in BuildException to fit
            // the interface's throws clause.
            interpreter.execfile(scriptFile.getCanonicalPath());
        } catch (IOException e) {
            throw new BuildException(e);
        } finally {
            interpreter.cleanup();
        }
    }


    /**
     * Every key must be a String, or the cast throws ClassCastException. An empty map yields an
     * interpreter with no extra variables, and a null map throws NullPointerException.
     */
    public final PythonInterpreter createInterpreter(Map params) {
        final PythonInterpreter interpreter = new PythonInterpreter();
        for (Object o : params.entrySet()) {
            final Map.Entry entry = (Map.Entry) o;
            final String key = (String) entry.getKey();
            final Object value = entry.getValue();
            interpreter.set(key,value);
        }
        return interpreter;
    }
}
