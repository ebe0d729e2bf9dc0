/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package com.velraria.error;

public class ProcessingException extends Exception
{
	public ProcessingException()
	{
		super();
	}

	public ProcessingException(String message)
	{
		super(message);
	}
}
