/*
 * Contract for running script text or a script file with named parameters, reporting failure as
 * BuildException.
 */
package script;

import java.io.File;
import java.util.Map;

import org.apache.tools.ant.BuildException;

public interface ScriptRunner {

    void runScript(String script, Map params) throws BuildException;
    void runScriptFile(File scriptFile, Map params) throws BuildException;

}
