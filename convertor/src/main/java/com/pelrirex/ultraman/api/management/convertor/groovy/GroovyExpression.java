/*
 * Adapts a Groovy script to Aviator's Expression interface, so a Groovy source string can run
 * where an Aviator expression is expected. The source is parsed lazily on first use and cached. On
 * each run, the cached Script's class is used to build a fresh script instance, bound either to
 * the caller's environment or to an empty default Binding. Only the execution methods work; the
 * variable, environment and symbol methods throw UnsupportedOperationException.
 */
package com.pelrirex.ultraman.api.management.convertor.groovy;

import com.googlecode.aviator.Expression;
import com.pelrirex.ultraman.api.management.convertor.utils.MD5Util;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.codehaus.groovy.runtime.InvokerHelper;

public class GroovyExpression implements Expression {

    private String m_expression;

    private String m_cacheKey;

    private Binding m_defaultBinding;

    private AtomicReference<Script> script = new AtomicReference<>();

    public GroovyExpression(String expression) {
        this.m_expression = expression;
        this.m_cacheKey = MD5Util.crypt(expression);
        this.m_defaultBinding = new Binding();
    }

    @Override
    public Object execute(Map<String, Object> env) {
        // Copying the entries into a new Binding on each call keeps variables set by one run out
        // of the next.
        Binding binding = new Binding();
        for (Map.Entry<String, Object> entry : env.entrySet()) {
            binding.setVariable(entry.getKey(), entry.getValue());
        }
        Script shell = compile();
        return InvokerHelper.createScript(shell.getClass(), binding).run();
    }

    public Object execute() {
        Script shell = compile();
        return InvokerHelper.createScript(shell.getClass(), this.m_defaultBinding).run();
    }

    public String getSourceFile() {
        return null;
    }

    /**
     * If two threads race, compareAndSet keeps the first stored script, while each caller still
     * returns the script it parsed itself.
     */
    public Script compile() {
        Script shell = this.script.get();
        if (shell == null) {
            Script temp = new GroovyShell().parse(this.m_expression);
            this.script.compareAndSet(null, temp);
            shell = temp;
        }
        return shell;
    }

    /**
     * Introspection is not available for Groovy scripts, so these methods always throw.
     */
    public List<String> getVariableNames() {
        throw new UnsupportedOperationException("not supported!");
    }

    public List<String> getVariableFullNames() {
        throw new UnsupportedOperationException("not supported!");
    }

    public Map<String, Object> newEnv(final Object... args) {
        throw new UnsupportedOperationException("not supported!");
    }

    public String addSymbol(final String name) {
        throw new UnsupportedOperationException("not supported!");
    }
}
